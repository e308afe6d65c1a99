/*
 * Shows a zoomable floor-plan image with one marker view per desk laid over it, a horizontal
 * snapping desk list, and bottom-sheet cards describing either the selected desk or a multi-desk
 * team selection. onCreateView reads the fragment arguments, builds the DeskAdapter and chooses
 * which resources to highlight. It then shows a loading state, shows a message, or starts
 * loadFloorPlanImage, which decodes the image off the main thread and hands it to
 * ImageLoadConsumer together with the data that drawDesks needs. setArguments reads the same kind
 * of bundle again and calls updateFloorPlan, which records cachedDesks and floorPlanUri first and
 * stops early while there is no binding, so arguments set before the view exists only update those
 * two fields. Marker views carry their ResourceCoordinates under one view-tag key, which
 * updateChildPositions and positionMarker read to pin them to source coordinates as the plan is
 * panned or zoomed.
 */
package com.ixrania.deskbooking.application.desk

import app.databinding.MainScreenBinding
import app.databinding.BaseCardBinding

import androidx.recyclerview.widget.LinearSnapHelper

import app.model.ResourceCoordinates
import app.model.Desk
import app.model.DeskAttribute
import app.model.SampleData
import app.model.WSType2
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.BundleArgs

import compat.DrawableCompatHelper
import compat.ColorResources

import app.desk.floorplan.DeskFragmentForwarder
import app.desk.floorplan.FloorPlanUpdateRunnable
import app.desk.floorplan.SlotBookingClickListener
import app.desk.floorplan.ColleagueDeskClickListener
import app.desk.floorplan.DeskPmClickListener
import app.desk.floorplan.ResourceClickListener
import app.desk.floorplan.DeskListScrollListener
import app.desk.floorplan.ScaledImageStateListener
import app.desk.floorplan.DeskAnimationCompleteListener
import app.desk.floorplan.ImageLoadConsumer
import app.desk.floorplan.DeskAdapter
import app.desk.floorplan.BookingSummaries
import app.desk.floorplan.BundleExtras

import androidx.core.view.ViewCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.main.Tuple4
import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.intune.mam.client.widget.MAMTextView

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

import app.headerview.pager.ItemMapper

import app.search.ImageSourceCallable

import app.ui.listeners.TaggedFunctionAdapter
import app.ui.listeners.BookingClickListener
import app.ui.listeners.SelectionClickListener

import app.util.BindingAdapters
import utils.FragmentUtils
import app.utils.UiUtils

import schedulers.AppSchedulers
import schedulers.MainScheduler
import rx.DisposableBag
import rx.DisposableHolder

import java.util.Locale

import kotlin.math.roundToInt

class FragmentFloorPlan : Fragment() {
    /**
     * Assigned only at the end of onCreateView and set back to null in onDestroyView and
     * onDestroy; updateFloorPlan reads this field and does nothing further while it is null,
     * whereas the other helpers take a binding as a parameter.
     */
    var binding: MainScreenBinding? = null
    /**
     * Coordinates passed to updateFloorPlan as norteVexDeskStatus; centerOnSelectedDesk searches
     * them for the desk shown first in the list. Emptied in onDestroy but kept across
     * onDestroyView.
     */
    var cachedDesks: Collection<ResourceCoordinates> = emptyList()

    /**
     * Last URI passed to updateFloorPlan, used to decide whether the image must be reloaded.
     * Resetting it to Uri.EMPTY on view destruction makes the next update treat any URI as new.
     */
    var floorPlanUri: Uri = Uri.EMPTY
    /**
     * Cleared in onDestroyView and onDestroy; the holder below stores the subscription of the
     * current floor-plan image load in this bag.
     */
    val disposables = DisposableBag()
    val disposableHolder = DisposableHolder(disposables)

    // Keeps every marker centred on its source coordinates after the floor plan moved or zoomed.
    fun updateChildPositions(view: SubsamplingScaleImageView, viewGroup: FrameLayout) {
        // Before the image is ready the view has no scale or translation, so source-to-view
        // conversion cannot place anything; the whole pass is skipped.
        if (view.isReady) {
            val childCount = viewGroup.childCount
            var i1 = 0
            // The loop runs up to and including childCount; getChildAt returns null for an index
            // past the end, and the null check below skips that pass.
            while (i1 <= childCount) {
                val child = viewGroup.getChildAt(i1)
                if (child != null) {
                    // drawDesks stores each marker's ResourceCoordinates under this tag key;
                    // children that carry nothing under it are left where they are.
                    val resource = child.getTag(2131362815) as? ResourceCoordinates
                    if (resource != null) {
                        val vPin = view.sourceToViewCoord(resource.xPos.toFloat(), resource.yPos.toFloat())
                        if (vPin != null) {
                            // shr 1 halves the measured size so the view's centre lands on the
                            // pin. Example: a 48 px wide marker whose pin maps to x = 300 gets x =
                            // 300 - 24 = 276.
                            child.x = vPin.x - (child.measuredWidth shr 1)
                            child.y = vPin.y - (child.measuredHeight shr 1)
                        }
                    }
                }
                i1 = i1 + 1
            }
        }
    }

    /**
     * Moves the progress indicator onto the resource that drawDesks tagged on it when the current
     * user had booked one, with an offset of about an eighth of its width to the right and down
     * from a centred position.
     */
    fun positionMarker(binding: MainScreenBinding) {
        if (binding.mapImage.isReady) {
            val marker = binding.progressIndicator
            val resource = marker.getTag(2131362815) as? ResourceCoordinates
            if (resource != null) {
                val vPin = binding.mapImage.sourceToViewCoord(resource.xPos.toFloat(), resource.yPos.toFloat())
                if (vPin != null) {
                    // The offset is measuredWidth / 7.5 rounded, on both axes. Example: width and
                    // height 60 with a pin at (200, 100) gives 8 - 30 = -22, so x = 178 and y =
                    // 78.
                    marker.x = vPin.x + (marker.measuredWidth / 7.5f)
                        .roundToInt() - (marker.measuredWidth shr 1)
                    marker.y = vPin.y + (marker.measuredWidth / 7.5f)
                        .roundToInt() - (marker.measuredHeight shr 1)
                }
            }
        }
    }

    /**
     * Builds the split marker drawn by drawDesks when a desk has both a morning (or all-day)
     * booking and an evening booking. It returns a Tuple4 of whether each booker is in
     * teamMembers, a LayerDrawable with one layer per booking tinted by that booker's theme, and a
     * coloured initials label; drawDesks reads only the drawable and the label.
     */
    fun createDeskMarker(
        desk: Desk, otherDesk: Desk,
        teamMembers: List<TeamMember>,
        context: Context,
        size: Int,
        currentUserId: Int,
        selectedDesks: List<Desk>,
    ): Tuple4<Boolean, Boolean, Drawable, Spannable> {
        val teamMember = teamMembers.any { it.userId == desk.userId }
        val otherTeamMember = teamMembers.any { it.userId == otherDesk.userId }
        val isSameUser = desk.userId == otherDesk.userId
        val isMine = desk.userId == currentUserId
        val isOtherMine = otherDesk.userId == currentUserId
        // The selected variant is chosen for both layers when either booking is in selectedDesks,
        // so half-selected markers do not occur.
        val isSelected = selectedDesks.contains(desk) || selectedDesks.contains(otherDesk)
        val hidden = desk.isDeskAndWorkStatusHidden
        val otherHidden = otherDesk.isDeskAndWorkStatusHidden

        // The first matching branch wins, so the order matters. Example: both bookings hidden,
        // neither belonging to the current user, not selected, falls past the same-user and
        // neither-hidden branches and takes the both-hidden branch. A hidden booking that is the
        // user's own fails every hidden branch and falls through to the plain choice at the end.
        val upperLayer =
            when {
                isSameUser -> {
                    if (hidden && !isMine) {
                        if (isSelected) 2131231113 else 2131231002
                    } else {
                        if (isSelected) 2131231006 else 2131231258
                    }
                }

                !hidden && !otherHidden -> {
                    if (isSelected) {
                        2131231094
                    } else {
                        2131230953
                    }
                }

                hidden && otherHidden && !isMine && !isOtherMine -> {
                    if (isSelected) 2131231116 else 2131231000
                }

                hidden && !isMine -> {
                    if (isSelected) 2131231118 else 2131231004
                }

                otherHidden && !isOtherMine -> {
                    if (isSelected) 2131231117 else 2131231003
                }

                isSelected -> 2131231094
                else -> 2131230953
            }

        // The current user's own booking is checked before the hidden flag, so an own booking
        // keeps the fixed own-booking theme even when hidden; hidden and non-team bookers share
        // the Int.MAX_VALUE theme and the empty booking gets Int.MIN_VALUE.
        var frontTint =
            if (isMine) {
                ContextThemeWrapper(context, 2132017868).theme
            } else if (hidden) {
                UiUtils.getTheme(Int.MAX_VALUE, context)
            } else if (desk == SampleData.emptyBooking) {
                UiUtils.getTheme(Int.MIN_VALUE, context)
            } else if (teamMember) {
                UiUtils.getTheme(desk.userId, context)
            } else {
                UiUtils.getTheme(Int.MAX_VALUE, context)
            }

        val upperBitmap = DrawableCompatHelper.getDrawable(
            resources,
            upperLayer,
            frontTint
        )
        // getDrawable can return null, so bounds are set only through a safe call; both layers use
        // the full size square so they overlap exactly.
        upperBitmap?.setBounds(0, 0, size, size)

        // The second layer is picked with the same rules as the first; what separates the two
        // layers is the theme applied below, which follows the evening booking.
        val lowerLayer = when {
            isSameUser -> {
                if (hidden && !isMine) {
                    if (isSelected) 2131231113 else 2131231002
                } else {
                    if (isSelected) 2131231006 else 2131231258
                }
            }

            !hidden && !otherHidden -> {
                if (isSelected) {
                    2131231094
                } else {
                    2131230953
                }
            }

            hidden && otherHidden && !isMine && !isOtherMine -> {
                if (isSelected) 2131231116 else 2131231000
            }

            hidden && !isMine -> {
                if (isSelected) 2131231118 else 2131231004
            }

            otherHidden && !isOtherMine -> {
                if (isSelected) 2131231117 else 2131231003
            }

            isSelected -> 2131231094
            else -> 2131230953
        }

        // The variable is reused for the evening booking, with its own fixed theme when that
        // booking belongs to the current user.
        frontTint =
            if (isOtherMine) {
                ContextThemeWrapper(context, 2132017867).theme
            } else if (otherHidden) {
                UiUtils.getTheme(Int.MAX_VALUE, context)
            } else if (otherDesk == SampleData.emptyBooking) {
                UiUtils.getTheme(Int.MIN_VALUE, context)
            } else if (otherTeamMember) {
                UiUtils.getTheme(otherDesk.userId, context)
            } else {
                UiUtils.getTheme(Int.MAX_VALUE, context)
            }

        val backTint =
            DrawableCompatHelper.getDrawable(resources, lowerLayer, frontTint)
        backTint?.setBounds(0, 0, size, size)
        // LayerDrawable paints its array in order, so the morning layer is painted first and the
        // evening layer over it.
        val layers = arrayOf(upperBitmap, backTint)

        val bitmapDrawable = LayerDrawable(layers)

        var finalLetters = ""
        val name = desk.firstName
        // For one person holding both halves, the initials come from the morning booking only, and
        // stay empty when it is hidden and not the user's own. Example: first name "ana", last
        // name "lee" gives "AL".
        if (isSameUser) {
            // one booking for the whole day: show the owner's initials
            if (isMine || !hidden) {
                finalLetters = (name.firstOrNull()?.toString() ?: "") +
                    (desk.lastName.firstOrNull()?.toString() ?: "")
            }
            val spannableDesk = SpannableString(finalLetters.uppercase(Locale.getDefault()))
            // Colour and theme keys follow the same precedence: the user's own booking uses
            // Int.MIN_VALUE for the colour and -11 for the theme, a team member uses their user id
            // for both, anyone else Int.MAX_VALUE for both.
            val type = if (isMine) Int.MIN_VALUE else if (teamMember) desk.userId else Int.MAX_VALUE
            val id = if (isMine) -11 else if (teamMember) desk.userId else Int.MAX_VALUE
            // The span covers the whole string; with empty initials it is a zero-length span and
            // nothing is coloured.
            spannableDesk.setSpan(
                ForegroundColorSpan(
                    ColorResources.getColor(
                        resources,
                        UiUtils.getColorRes(
                            type
                        ),
                        UiUtils.getTheme(id, context)
                    )
                ), 0, finalLetters.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return Tuple4(
                teamMember,
                otherTeamMember,
                bitmapDrawable,
                spannableDesk
            )

        } else {
            // For two different bookers the label is the morning initial plus a space, then a
            // space plus the evening initial. Example: "ana" and "ben" both visible gives "A  B";
            // when the evening booking is hidden and not the user's own, its part stays three
            // spaces, giving "A    ".
            val builder = StringBuilder()
            var otherInitial = "   "
            // A hidden morning booking that is not the user's own, or a blank first name, is
            // replaced by three spaces so the evening initial stays at the far end.
            builder.append(if (!isMine && hidden || name.isBlank()) {
                "   "
            } else {
                "${name.firstOrNull()} "
            })
            if (isOtherMine || !otherHidden) {
                val otherName = otherDesk.firstName
                if (!otherName.isBlank()) {
                    otherInitial = " " + (otherName.firstOrNull()?.toString() ?: "")
                }
            }
            val initials: String = builder.append(otherInitial).toString()
            finalLetters = initials.uppercase(Locale.getDefault())
            val spannableInitials = SpannableString(finalLetters)
            // Both parts always add at least one character, so this holds. The first character
            // takes the morning booker's colour and the last character the evening booker's; when
            // a side is hidden its span falls on a space.
            if (initials.isNotEmpty()) {
                spannableInitials.setSpan(
                    ForegroundColorSpan(ColorResources.getColor(
                        resources,
                        UiUtils.getColorRes(
                            if (isMine) Int.MIN_VALUE else if (teamMember) desk.userId else Int.MAX_VALUE
                        ),
                        UiUtils.getTheme(
                            if (isMine) -11 else if (teamMember) desk.userId else Int.MAX_VALUE,
                            context
                        )
                    )), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableInitials.setSpan(
                    ForegroundColorSpan(ColorResources.getColor(
                        resources,
                        UiUtils.getColorRes(if (isOtherMine) Int.MIN_VALUE else if (otherTeamMember) otherDesk.userId else Int.MAX_VALUE),
                        UiUtils.getTheme(if (isOtherMine) -11 else if (otherTeamMember) otherDesk.userId else Int.MAX_VALUE, context)
                    )), initials.length - 1, initials.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return Tuple4(
                teamMember,
                otherTeamMember,
                bitmapDrawable,
                spannableInitials
            )
        }
    }

    /**
     * Returns the uppercase initials label for a single-booking marker. Name and colour come from
     * desk, or from otherDesk when desk is the empty booking. isCurrentDesk forces one fixed
     * colour; otherwise a team member's user id selects colour and theme, and anyone else gets
     * Int.MAX_VALUE.
     */
    fun getSpannedLabel(
        desk: Desk,
        context: Context,
        otherDesk: Desk,
        isCurrentDesk: Boolean,
        teamMembers: List<TeamMember>
    ): SpannableString {
        val label =
            if (desk != SampleData.emptyBooking) {
                // The initials are passed as format arguments to one string resource; a missing
                // first or last name gives an empty string rather than failing.
                getString(
                    2131952124,
                    desk.firstName.firstOrNull() ?: "",
                    desk.lastName.firstOrNull() ?: ""
                )
            } else {
                getString(
                    2131952124,
                    otherDesk.firstName.firstOrNull() ?: "",
                    otherDesk.lastName.firstOrNull() ?: ""
                )
            }
        // Team membership is looked up for the same desk that supplied the name, so an
        // evening-only booking is coloured by its own booker.
        val teamMember = if (desk != SampleData.emptyBooking) {
            teamMembers.firstOrNull { it.userId == desk.userId } ?: SampleData.emptyTeamMember
        } else {
            teamMembers.firstOrNull { it.userId == otherDesk.userId } ?: SampleData.emptyTeamMember
        }
        val spannedName = SpannableString(label.uppercase(Locale.getDefault()))
        // The span is only applied when the formatted label has text; an empty label is returned
        // uncoloured.
        if (label.isNotEmpty()) {
            spannedName.setSpan(
                ForegroundColorSpan(
                    ColorResources.getColor(
                        resources,
                        if (isCurrentDesk) 2131100688 else UiUtils.getColorRes(
                            if (teamMember != SampleData.emptyTeamMember) {
                                if (desk != SampleData.emptyBooking) {
                                    desk.userId
                                } else {
                                    otherDesk.userId
                                }
                            } else {
                                Int.MAX_VALUE
                            }
                        ),
                        UiUtils.getTheme(
                            if (teamMember != SampleData.emptyTeamMember) {
                                if (desk != SampleData.emptyBooking) {
                                    desk.userId
                                } else {
                                    otherDesk.userId
                                }
                            } else {
                                Int.MAX_VALUE
                            }, context
                        )
                    )
                ),
                0,
                label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannedName
    }

    /**
     * Inflates the layout and, only when arguments exist, wires the desk list, the bottom sheets,
     * the zoom settings and the first image load. Without arguments the root is returned with no
     * adapter, so later adapter lookups in updateFloorPlan and centerOnSelectedDesk find none and
     * skip their work.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = MainScreenBinding.inflate(inflater, container, false)

        val arguments = arguments

        if (arguments != null) {
            // Each parcelable argument is read through the BundleArgs or BundleExtras helper on
            // API 33 and later, and through the older key lookup with a safe cast below it. Any
            // exception or missing value falls back to a SampleData sentinel, and later code
            // detects "none" by comparing against that sentinel.
            val colleague = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getUser(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_user") as? Colleague
                }
            } catch (e: Exception) {
                null
            }) as Colleague? ?: SampleData.emptyColleague
            // getInt returns 0 when the key is absent.
            val currentUserID =
                arguments.getInt("current_user_id")
            val selectedResource = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getSelectedResource(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("selected_resource") as? ResourceCoordinates
                }
            } catch (e: Exception) {
                null
            }) as ResourceCoordinates? ?: SampleData.emptyDeskStatus
            val building = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getWsType(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_wstype") as? WSType2
                }
            } catch (e: Exception) {
                null
            }) as WSType2? ?: SampleData.emptyBuilding
            val timeTitle = arguments.getString("arg_time_title") ?: ""
            val booking = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getColleagueDesk(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_colleague_desk") as? Desk
                }
            } catch (e: Exception) {
                null
            }) as Desk? ?: SampleData.emptyBooking
            val floor = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getFloor(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_floor") as? Floor
                }
            } catch (e: Exception) {
                null
            }) as Floor? ?: SampleData.emptyFloor
            val colleagueSelected = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getColleague(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_colleague") as? Colleague
                }
            } catch (e: Exception) {
                null
            }) as Colleague? ?: SampleData.emptyColleague
            val floorPlanUri = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getFloorPlanUri(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("floor_plan_uri") as? Uri
                }
            } catch (e: Exception) {
                null
            }) as Uri? ?: Uri.EMPTY
            arguments.getBoolean("is_contain_today_slots")
            val isLoadingFloorPlan =
                arguments.getBoolean("is_loading_floor_plan")
            // List arguments follow the same pattern: an exception yields an empty ArrayList and a
            // missing list yields emptyList, so later code never sees null.
            val slots: List<Desk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getDesks(arguments)
                } else {
                    arguments.getParcelableArrayList<Desk>("arg_desks")
                }
            } catch (e: Exception) {
                ArrayList<Desk>()
            }) ?: emptyList()
            val deskResources: List<ResourceCoordinates> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getDeskResources(arguments)
                } else {
                    arguments.getParcelableArrayList<ResourceCoordinates>("desk_resources")
                }
            } catch (e: Exception) {
                ArrayList<ResourceCoordinates>()
            }) ?: emptyList()
            val availableDesks: List<ResourceCoordinates> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getPresetResources(arguments)
                } else {
                    arguments.getParcelableArrayList<ResourceCoordinates>("arg_preset_resources")
                }
            } catch (e: Exception) {
                ArrayList<ResourceCoordinates>()
            }) ?: emptyList()
            val multiDeskSelectionID =
                arguments.getBoolean("arg_isMultiDeskSelectionAllowed")
            val selectedTeamMembers: List<TeamMember> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getSelectedTeamMembers(arguments)
                } else {
                    arguments.getParcelableArrayList<TeamMember>("arg_selected_team_members")
                }
            } catch (e: Exception) {
                ArrayList<TeamMember>()
            }) ?: emptyList()
            val colleagues: List<TeamMember> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getAllTeamMembers(arguments)
                } else {
                    arguments.getParcelableArrayList<TeamMember>("arg_all_team_members")
                }
            } catch (e: Exception) {
                ArrayList<TeamMember>()
            }) ?: emptyList()
            val teamDesks: List<Desk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getTeamDesks(arguments)
                } else {
                    arguments.getParcelableArrayList<Desk>("arg_team_desks")
                }
            } catch (e: Exception) {
                ArrayList<Desk>()
            }) ?: emptyList()
            val inviteeTeamDays: List<NorteVexDesk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getInviteeNorteVexList(arguments)
                } else {
                    arguments.getParcelableArrayList<NorteVexDesk>("arg_invitee_team_day_list")
                }
            } catch (e: Exception) {
                ArrayList<NorteVexDesk>()
            }) ?: emptyList()
            val floors: List<Floor> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getFloorList(arguments)
                } else {
                    arguments.getParcelableArrayList<Floor>("arg_floor_list")
                }
            } catch (e: Exception) {
                ArrayList<Floor>()
            }) ?: emptyList()

            // The floor switcher is shown only for two or more floors; zero floors or exactly one
            // hides it.
            binding.fab.visibility =
                if (floors.isNotEmpty() && floors.size != 1) View.VISIBLE else View.GONE

            // The button label is built from the floor taken from the arguments, or from the empty
            // floor sentinel when none was given.
            binding.fab.text = BindingAdapters.floorLabel(floor, requireContext())
            // A colleague desk from the arguments is put in front of the slot desks so it is the
            // first card. Example: slots [d1, d2] with booking b gives [b, d1, d2].
            val deskMutable = if (booking != SampleData.emptyBooking) {
                listOf(booking) + slots
            } else {
                slots
            }

            val linearLayoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = linearLayoutManager

            // The adapter receives the combined desk list and the context of the screen; callbacks
            // reach this fragment through DeskFragmentForwarder.
            val deskAdapter = DeskAdapter(
                deskMutable,
                colleague,
                timeTitle,
                floor,
                booking,
                colleagueSelected,
                building,
                DeskFragmentForwarder(this, 1),
                0
            )
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = deskAdapter
            // The snap helper settles the horizontal list with one card centred after a fling.
            LinearSnapHelper().attachToRecyclerView(recyclerView)
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)

            // The scroll listener receives the preset resources, the colleague desk and the
            // team-day entries together with the binding.
            recyclerView.addOnScrollListener(
                DeskListScrollListener(this, binding, availableDesks, booking, inviteeTeamDays)
            )
            // All three bottom sheets start expanded.
            val bottomSheetSlidePanel = BottomSheetBehavior.from(binding.scrollView)
            bottomSheetSlidePanel.state = BottomSheetBehavior.STATE_EXPANDED
            val bottomSheetBasePanel = BottomSheetBehavior.from(binding.mainScrollView)
            bottomSheetBasePanel.state = BottomSheetBehavior.STATE_EXPANDED
            val bottomSheetBasePanelTeam = BottomSheetBehavior.from(binding.bottomScrollView)
            bottomSheetBasePanelTeam.state = BottomSheetBehavior.STATE_EXPANDED

            val subsampleImageView = binding.mapImage
            // Zoom, quick scale and pan are turned on together; the state listener receives this
            // fragment and the binding.
            subsampleImageView.setZoomEnabled(true)
            subsampleImageView.setQuickScaleEnabled(true)
            subsampleImageView.setPanEnabled(true)
            subsampleImageView.setDoubleTapZoomStyle(2)
            subsampleImageView.setOnStateChangedListener(
                ScaledImageStateListener(
                    this,
                    binding
                )
            )

            // Resources to highlight on the plan and the desks shown for them
            val deskList: Pair<List<ResourceCoordinates>, List<Desk>> = if (multiDeskSelectionID) {
                // In multi-desk mode the highlighted coordinates are every desk resource whose id
                // matches a team desk, and the desks are the team desks themselves. A team desk id
                // with no coordinates adds nothing; a repeated team desk adds its coordinates
                // twice.
                val teamResources = ArrayList<ResourceCoordinates>()
                for (teamDesk in teamDesks) {
                    teamResources.addAll(deskResources.filter { it.id.toInt() == teamDesk.id })
                }
                Pair(teamResources, teamDesks)
            } else if (selectedResource != SampleData.emptyDeskStatus || booking == SampleData.emptyBooking) {
                // With neither a preselected resource nor a colleague desk, the user's own desk is
                // chosen: the first desk whose userId equals the current user id and is not
                // Int.MIN_VALUE, otherwise the first desk, otherwise the empty booking. Its
                // coordinates are found by id.
                if (selectedResource == SampleData.emptyDeskStatus) {
                    val findDeskByMe =
                        deskMutable.firstOrNull { it.userId != Int.MIN_VALUE && it.userId == currentUserID }
                            ?: deskMutable.firstOrNull() ?: SampleData.emptyBooking
                    val filtered = deskResources.filter { it.id == findDeskByMe.id.toLong() }
                    Pair(filtered, listOf(findDeskByMe))
                } else {
                    // A preselected resource is highlighted with the desk of the same id, or the
                    // empty booking when the list holds none.
                    val filtered = deskResources.filter { it.id == selectedResource.id }
                    val desk = deskMutable.firstOrNull { it.id == selectedResource.id.toInt() }
                    Pair(filtered, listOf(desk ?: SampleData.emptyBooking))
                }
            } else {
                // With a colleague desk and no preselected resource, every preset resource is
                // highlighted and the desks are those sharing the colleague desk's id.
                val desks = availableDesks.toList()
                val filtered = deskMutable.filter { it.id == booking.id }
                Pair(desks, filtered)
            }

            val deskListFirst = deskList.first
            val deskListSecond = deskList.second
            // The loading flag takes precedence over the URI; an empty URI shows a message instead
            // of an image; only a real URI starts a load.
            if (isLoadingFloorPlan) {
                showLoading(binding)
            } else if (floorPlanUri == Uri.EMPTY) {
                showMessage(binding, getString(2131952420))
            } else {
                // The binding is passed explicitly because this.binding is not assigned until the
                // end of this method. Team desks, when present, replace the desks chosen above as
                // the selected desks.
                loadFloorPlanImage(
                    binding,
                    floorPlanUri,
                    deskResources,
                    availableDesks,
                    slots,
                    multiDeskSelectionID,
                    selectedTeamMembers,
                    colleagues,
                    deskListFirst,
                    booking,
                    if (teamDesks.isNotEmpty()) teamDesks else deskListSecond,
                    inviteeTeamDays,
                    currentUserID
                )
            }
        }
        // Stored last, so anything that reads the field during the setup above still sees the
        // previous value.
        this.binding = binding
        // A clickable root consumes touches on empty areas of the layout instead of letting them
        // fall through.
        binding.root.isClickable = true

        return binding.root
    }

    /**
     * Clearing the bag after unbinding releases the image-load subscription along with the other
     * held disposables, and the URI reset makes the next updateFloorPlan treat the image as new.
     */
    override fun onDestroyView() {
        binding?.unbind()
        binding = null
        disposables.clear()
        floorPlanUri = Uri.EMPTY
        super.onDestroyView()
    }

    /**
     * Repeats the view teardown, which does little if onDestroyView already ran, and also drops
     * cachedDesks.
     */
    override fun onDestroy() {
        binding?.unbind()
        binding = null
        disposables.clear()
        cachedDesks = emptyList()

        floorPlanUri = Uri.EMPTY
        super.onDestroy()
    }

    /**
     * Redraws every marker on the plan. Resources are desk plus preset resources; booking state
     * comes from desks, team-day state from norteVexDesks, and selection from selectedResources or
     * selectedDesks.
     */
    fun drawDesks(
        binding: MainScreenBinding,
        deskResources: Collection<ResourceCoordinates>,
        desks: List<Desk>,
        isMultiDeskSelection: Boolean,
        teamMembers: List<TeamMember>,
        selectedTeamMembers: List<TeamMember>,
        selectedResources: List<ResourceCoordinates>,
        presetResources: Collection<ResourceCoordinates>,
        selectedDesks: List<Desk>,
        norteVexDesks: List<NorteVexDesk>,
        currentUserId: Int
    ) {
        // All markers, including selection views added earlier, are removed before anything else,
        // so each early return below leaves the plan with no markers.
        binding.contentFrame.removeAllViews()
        // Desk and preset resources are combined, so the same id can appear twice; the
        // selection-view check further down avoids adding a second view for it.
        val allResources = deskResources + presetResources
        if (allResources.isEmpty()) {
            return
        }
        val subsamplingView = binding.mapImage
        // Markers cannot be placed before the image is ready, because their positions come from
        // sourceToViewCoord.
        if (!subsamplingView.isReady) return
        val context = requireContext()

        // size is the side of every marker; smallSize is used only for the owner backgrounds in
        // the team-day path.
        val size = context.resources.getDimension(2131165370).toInt()
        val smallSize = context.resources.getDimension(2131165369).toInt()

        // The free, unavailable and restricted drawables, each with its selected variant, are
        // required and abort the whole redraw if missing, while the reserved and best-match
        // drawables may be null and then leave a marker without background.
        val freeDrawable =
            DrawableCompatHelper.getDrawable(context.resources, 2131231082, context.theme) ?: return
        freeDrawable.setBounds(0, 0, size, size)

        val freeSelectedDrawable =
            DrawableCompatHelper.getDrawable(resources, 2131231146, context.theme) ?: return
        freeSelectedDrawable.setBounds(0, 0, size, size)

        val reservedDrawable = DrawableCompatHelper.getDrawable(resources, 2131231138, context.theme)
        reservedDrawable?.setBounds(0, 0, size, size)

        val bestMatchDrawable = DrawableCompatHelper.getDrawable(resources, 2131231015, context.theme)
        bestMatchDrawable?.setBounds(0, 0, size, size)

        val bestMatchSelectedDrawable = DrawableCompatHelper.getDrawable(resources, 2131230960, context.theme)
        bestMatchSelectedDrawable?.setBounds(0, 0, size, size)

        val unavailableDrawable =
            DrawableCompatHelper.getDrawable(resources, 2131230998, context.theme) ?: return
        unavailableDrawable.setBounds(0, 0, size, size)

        val unavailableSelectedDrawable =
            DrawableCompatHelper.getDrawable(resources, 2131231112, context.theme) ?: return
        unavailableSelectedDrawable.setBounds(0, 0, size, size)

        val restrictedDrawable =
            DrawableCompatHelper.getDrawable(resources, 2131231016, context.theme) ?: return
        restrictedDrawable.setBounds(0, 0, size, size)

        val restrictedSelectedDrawable =
            DrawableCompatHelper.getDrawable(resources, 2131231017, context.theme) ?: return
        restrictedSelectedDrawable.setBounds(0, 0, size, size)

        // Theme for markers of the current user's own bookings, created once and shared by every
        // marker.
        val meTheme = ContextThemeWrapper(context, 2132017868).theme
        // One listener instance serves every marker; it sees which resource was tapped through the
        // view tag set below.
        val clickListener = ResourceClickListener(
            this,
            binding,
            isMultiDeskSelection,
            selectedResources,
            desks,
            selectedTeamMembers
        )
        // When any team-day entry is Reserved, resources without an entry of their own get no
        // background in the team-day path.
        val hasReservedDesk = norteVexDesks.any { it.deskStatus == NorteVexDeskStatus.Reserved }

        // Only resources with both coordinates above zero are drawn. Example: a resource at (0,
        // 120) gets no marker.
        val placedResources = allResources.filter { it.xPos > 0 && it.yPos > 0 }
        for (resource in placedResources) {
            // Bookings of type None do not count as occupying the desk.
            val deskBookings = desks.filter {
                it.id == resource.id.toInt() && it.bookingType != BookingType.None
            }
            // An all-day booking fills the morning half; if several bookings match, only the first
            // is used.
            val morningDesk = deskBookings.firstOrNull {
                it.bookingType == BookingType.Morning || it.bookingType == BookingType.AllDay
            } ?: SampleData.emptyBooking
            val eveningDesk = deskBookings.firstOrNull { it.bookingType == BookingType.Evening }
                ?: SampleData.emptyBooking
            // True when any booking on this desk belongs to the current user; it also decides
            // which resource the progress indicator is tagged with.
            val isBookedByMe = deskBookings.isNotEmpty() && deskBookings.any { it.userId == currentUserId }
            val isMorningMine = morningDesk.userId == currentUserId
            val isEveningMine = eveningDesk.userId == currentUserId
            // The team member is looked up from the morning booking when there is one, otherwise
            // from the evening booking.
            val member = if (morningDesk != SampleData.emptyBooking) {
                teamMembers.firstOrNull { it.userId == morningDesk.userId } ?: SampleData.emptyTeamMember
            } else {
                teamMembers.firstOrNull { it.userId == eveningDesk.userId } ?: SampleData.emptyTeamMember
            }
            val emptyBooking = SampleData.emptyBooking
            val morningHidden = morningDesk.isDeskAndWorkStatusHidden
            // Int.MIN_VALUE selects the theme for an unbooked morning, Int.MAX_VALUE for a hidden
            // booking or a booker outside the team, and the user id otherwise.
            val morningTheme = UiUtils.getTheme(
                if (morningDesk == emptyBooking) Int.MIN_VALUE
                else if (morningHidden || member == SampleData.emptyTeamMember) Int.MAX_VALUE
                else member.userId,
                context
            )
            val eveningHidden = eveningDesk.isDeskAndWorkStatusHidden
            // Own morning booking first, then own evening booking with its separate theme, then
            // the morning booker's theme, then one computed from the evening booking.
            val markerTheme = if (isMorningMine) {
                meTheme
            } else if (isEveningMine) {
                ContextThemeWrapper(context, 2132017867).theme
            } else if (morningDesk != emptyBooking) {
                morningTheme
            } else {
                UiUtils.getTheme(
                    if (eveningDesk == emptyBooking) Int.MIN_VALUE
                    else if (eveningHidden || member == SampleData.emptyTeamMember) Int.MAX_VALUE
                    else member.userId,
                    context
                )
            }
            // The marker is built on a context wrapped with the chosen theme, so themed drawables
            // and text colours resolve against it.
            val markerView = MAMTextView(ContextThemeWrapper(context, markerTheme))
            markerView.layoutParams = FrameLayout.LayoutParams(size, size)
            markerView.gravity = Gravity.CENTER

            // Exactly one of three paths styles the marker: preset resources, team-day mode
            // whenever any team-day entries exist, and otherwise the resource's own availability.
            if (presetResources.any { it.id == resource.id }) {
                // Preset markers always use the fixed current-desk colour for their label and a
                // background themed with -11, switching to the selected background when the
                // resource is selected.
                markerView.text = getSpannedLabel(morningDesk, context, eveningDesk, true, teamMembers)
                markerView.textSize = 12f
                val presetTheme = UiUtils.getTheme(-11, context)
                markerView.background = DrawableCompatHelper.getDrawable(
                    context.resources,
                    if (selectedResources.contains(resource)) 2131231145 else 2131231258,
                    presetTheme
                )
            } else if (norteVexDesks.isNotEmpty()) {
                val norteVexDesk = norteVexDesks.firstOrNull { it.deskId == resource.id.toInt() }
                if (norteVexDesk != null) {
                    // These checks compare enum ordinals, so reordering the availability or
                    // NorteVexDeskStatus constants changes which drawable is picked. Ordinals 0 and
                    // 2 are drawn as reserved here, while the non-team path below draws them as
                    // unavailable and restricted.
                    val availability = resource.status.ordinal
                    val background: Drawable?
                    if (availability != 0 && availability != 2) {
                        // Status ordinal 1 shows a free or best-match marker based on the
                        // resource's own flag, 2 shows the owner's initials, 3 shows reserved, and
                        // any other ordinal falls back to the best-match flag of the booking on
                        // this desk.
                        val statusOrdinal = norteVexDesk.deskStatus.ordinal
                        if (statusOrdinal == 1) {
                            background = if (!resource.isBestMatch) {
                                if (selectedResources.contains(resource)) freeSelectedDrawable else freeDrawable
                            } else if (!selectedResources.contains(resource)) {
                                bestMatchDrawable
                            } else {
                                bestMatchSelectedDrawable
                            }
                        } else if (statusOrdinal == 2) {
                            // desk taken by a team day invitee: show the owner's initials and colours
                            val owningDesk = norteVexDesks.first { it.deskId == resource.id.toInt() }
                            // Team-day user ids are strings; one that does not parse as an integer
                            // matches no team member and leaves the owner as the empty team
                            // member.
                            val owner = teamMembers.firstOrNull { it.userId == owningDesk.userId.toIntOrNull() }
                                ?: SampleData.emptyTeamMember
                            val isTeamMember = teamMembers.any { it.userId == owningDesk.userId.toIntOrNull() }
                            val isOwnedByMe = owningDesk.userId == currentUserId.toString()
                            val initials = StringBuilder()
                                .append(owningDesk.firstName.firstOrNull() ?: "")
                                .append(owningDesk.lastName.firstOrNull() ?: "")
                                .toString()
                                .uppercase(Locale.ROOT)
                            val ownerColor =
                                if (owner != SampleData.emptyTeamMember) owner.userId else Int.MAX_VALUE
                            val ownerTheme = UiUtils.getTheme(ownerColor, context)
                            // The owner backgrounds are bounded to the smaller square, the hidden
                            // and guest ones to the full marker size.
                            var ownerBackground = DrawableCompatHelper.getDrawable(resources, 2131231258, ownerTheme)
                            ownerBackground?.setBounds(0, 0, smallSize, smallSize)
                            val ownerSelectedBackground =
                                DrawableCompatHelper.getDrawable(resources, 2131231006, ownerTheme)
                            ownerSelectedBackground?.setBounds(0, 0, smallSize, smallSize)
                            val hiddenBackground = DrawableCompatHelper.getDrawable(resources, 2131231002, ownerTheme)
                            hiddenBackground?.setBounds(0, 0, size, size)
                            val hiddenSelectedBackground =
                                DrawableCompatHelper.getDrawable(resources, 2131231113, ownerTheme)
                            hiddenSelectedBackground?.setBounds(0, 0, size, size)
                            // When the current user owns the team-day desk, the guest backgrounds
                            // switch to the own-booking drawables and theme.
                            val guestBackground = DrawableCompatHelper.getDrawable(
                                resources,
                                if (isOwnedByMe) 2131231144 else 2131231258,
                                if (isOwnedByMe) meTheme else ownerTheme
                            )
                            guestBackground?.setBounds(0, 0, size, size)
                            val guestSelectedBackground = DrawableCompatHelper.getDrawable(
                                resources,
                                if (isOwnedByMe) 2131231145 else 2131231006,
                                if (isOwnedByMe) meTheme else ownerTheme
                            )
                            guestSelectedBackground?.setBounds(0, 0, size, size)
                            // An owner who hides desk and work status gets no initials on the
                            // marker.
                            val label = if (owner.isHideDeskAndWorkStatus) "" else initials
                            // Team members get the hidden or owner background, selected when the
                            // resource is selected; anyone else gets the guest background.
                            ownerBackground = if (isTeamMember) {
                                if (owner.isHideDeskAndWorkStatus) {
                                    if (selectedResources.contains(resource)) hiddenSelectedBackground else hiddenBackground
                                } else if (selectedResources.contains(resource)) {
                                    ownerSelectedBackground
                                } else {
                                    ownerBackground
                                }
                            } else if (selectedResources.contains(resource)) {
                                guestSelectedBackground
                            } else {
                                guestBackground
                            }
                            val (text, markerBackground, ownerId) = Triple(label, ownerBackground, owningDesk.userId)
                            background = markerBackground
                            markerView.text = text
                            // The text colour follows the team-day entry's user id even when that
                            // user is not a team member; a non-numeric id falls back to
                            // Int.MAX_VALUE.
                            markerView.setTextColor(ColorResources.getColor(markerView.resources, UiUtils.getColorRes(ownerId.toIntOrNull() ?: Int.MAX_VALUE), UiUtils.getTheme(ownerId.toIntOrNull() ?: Int.MAX_VALUE, markerView.context)))
                        } else if (statusOrdinal == 3) {
                            background = reservedDrawable
                        } else {
                            val bookedDesk = desks.firstOrNull { it.id == resource.id.toInt() }
                                ?: SampleData.emptyBooking
                            background = if (bookedDesk.isBestMatch) {
                                if (selectedResources.contains(resource)) bestMatchSelectedDrawable else bestMatchDrawable
                            } else if (selectedResources.contains(resource)) {
                                freeSelectedDrawable
                            } else {
                                freeDrawable
                            }
                        }
                    } else {
                        background = reservedDrawable
                    }
                    markerView.background = background
                } else {
                    // A resource with no team-day entry gets a background only when no entry
                    // anywhere is Reserved; otherwise the marker stays without background or text.
                    if (!hasReservedDesk) {
                        val availability = resource.status.ordinal
                        val background: Drawable?
                        if (availability != 0 && availability != 2) {
                            val bookedDesk = desks.firstOrNull { it.id == resource.id.toInt() }
                                ?: SampleData.emptyBooking
                            background = if (bookedDesk.isBestMatch) {
                                if (selectedResources.contains(resource)) bestMatchSelectedDrawable else bestMatchDrawable
                            } else {
                                if (selectedResources.contains(resource)) freeSelectedDrawable else freeDrawable
                            }
                        } else {
                            background = reservedDrawable
                        }
                        markerView.background = background
                    }
                }
            } else {
                // Availability ordinal 0 draws the unavailable marker, 2 the restricted marker,
                // and any other value continues to the booking checks.
                val availability = resource.status.ordinal
                if (availability != 0) {
                    if (availability != 2) {
                        val emptyDesk = SampleData.emptyBooking
                        // Both halves booked gives the split two-layer marker from
                        // createDeskMarker, with slightly smaller text and bottom padding under
                        // the initials.
                        if (morningDesk != emptyDesk && eveningDesk != emptyDesk) {
                            val marker = createDeskMarker(
                                morningDesk,
                                eveningDesk,
                                teamMembers,
                                context,
                                size,
                                currentUserId,
                                selectedDesks
                            )
                            val markerDrawable = marker.t3
                            val markerLabel = marker.t4
                            markerView.setPadding(0, 0, 0, 5)
                            markerView.text = markerLabel
                            markerView.textSize = 11f
                            markerView.background = markerDrawable
                        } else if (morningDesk != emptyDesk) {
                            var hiddenBackground =
                                DrawableCompatHelper.getDrawable(context.resources, 2131231002, morningTheme)
                            hiddenBackground?.setBounds(0, 0, size, size)
                            val hiddenSelectedBackground =
                                DrawableCompatHelper.getDrawable(context.resources, 2131231113, morningTheme)
                            hiddenSelectedBackground?.setBounds(0, 0, size, size)
                            // A hidden morning booking that is not the user's own shows only the
                            // hidden background with no label.
                            if (!isMorningMine && morningHidden) {
                                if (selectedResources.contains(resource)) {
                                    hiddenBackground = hiddenSelectedBackground
                                }
                                markerView.background = hiddenBackground
                            } else {
                                // Visible or own bookings show initials; passing isBookedByMe as
                                // the current-desk flag gives the user's own desk the fixed label
                                // colour.
                                markerView.text =
                                    getSpannedLabel(morningDesk, context, eveningDesk, isBookedByMe, teamMembers)
                                markerView.textSize = 12f
                                // Own bookings use the own-booking drawables with meTheme; others
                                // use the plain booking drawables tinted with the booker's theme.
                                var labelBackground = DrawableCompatHelper.getDrawable(
                                    markerView.resources,
                                    if (isMorningMine) 2131231144 else 2131231258,
                                    if (isMorningMine) meTheme else morningTheme
                                )
                                labelBackground?.setBounds(0, 0, size, size)
                                val labelSelectedBackground = DrawableCompatHelper.getDrawable(
                                    markerView.resources,
                                    if (isMorningMine) 2131231145 else 2131231006,
                                    if (isMorningMine) meTheme else morningTheme
                                )
                                labelSelectedBackground?.setBounds(0, 0, size, size)
                                if (selectedResources.contains(resource)) {
                                    labelBackground = labelSelectedBackground
                                }
                                markerView.background = labelBackground
                            }
                        } else if (eveningDesk != emptyDesk) {
                            // Here the morning half is empty, so member was looked up from the
                            // evening booking and this theme follows the evening booker.
                            val eveningTheme = UiUtils.getTheme(
                                if (eveningDesk == emptyDesk) Int.MIN_VALUE
                                else if (eveningHidden || member == SampleData.emptyTeamMember) Int.MAX_VALUE
                                else member.userId,
                                context
                            )
                            var hiddenBackground =
                                DrawableCompatHelper.getDrawable(context.resources, 2131231002, eveningTheme)
                            hiddenBackground?.setBounds(0, 0, size, size)
                            val hiddenSelectedBackground =
                                DrawableCompatHelper.getDrawable(context.resources, 2131231113, eveningTheme)
                            hiddenSelectedBackground?.setBounds(0, 0, size, size)
                            if (!isEveningMine && eveningHidden) {
                                if (selectedResources.contains(resource)) {
                                    hiddenBackground = hiddenSelectedBackground
                                }
                                markerView.background = hiddenBackground
                            } else {
                                markerView.text =
                                    getSpannedLabel(morningDesk, context, eveningDesk, isBookedByMe, teamMembers)
                                markerView.textSize = 12f
                                var labelBackground = DrawableCompatHelper.getDrawable(
                                    markerView.resources,
                                    if (isEveningMine) 2131231144 else 2131231258,
                                    if (isEveningMine) meTheme else eveningTheme
                                )
                                labelBackground?.setBounds(0, 0, size, size)
                                val labelSelectedBackground = DrawableCompatHelper.getDrawable(
                                    markerView.resources,
                                    if (isEveningMine) 2131231145 else 2131231006,
                                    if (isEveningMine) meTheme else eveningTheme
                                )
                                labelSelectedBackground?.setBounds(0, 0, size, size)
                                if (selectedResources.contains(resource)) {
                                    labelBackground = labelSelectedBackground
                                }
                                markerView.background = labelBackground
                            }
                        } else {
                            // An unbooked desk shows free or best match from the resource's own
                            // flag, in its selected variant when selected.
                            markerView.background = if (resource.isBestMatch) {
                                if (selectedResources.contains(resource)) bestMatchSelectedDrawable else bestMatchDrawable
                            } else {
                                if (selectedResources.contains(resource)) freeSelectedDrawable else freeDrawable
                            }
                        }
                    } else {
                        markerView.background =
                            if (selectedResources.contains(resource)) restrictedSelectedDrawable else restrictedDrawable
                    }
                } else {
                    markerView.background =
                        if (selectedResources.contains(resource)) unavailableSelectedDrawable else unavailableDrawable
                }
            }
            // The tag is what updateChildPositions and the shared click listener read back to know
            // which resource this marker shows.
            markerView.setTag(2131362815, resource)
            markerView.setOnClickListener(clickListener)
            val markerContainer = binding.contentFrame
            markerContainer.addView(markerView)
            // In single selection, team-day entries with status ordinal 2 or 3 remove any
            // ImageView in the frame whose id equals the resource id.
            if (!isMultiDeskSelection) {
                val norteVexDesk = norteVexDesks.firstOrNull { it.deskId == resource.id.toInt() }
                val status = norteVexDesk?.deskStatus ?: NorteVexDeskStatus.None
                val statusOrdinal = status.ordinal
                if (statusOrdinal == 2 || statusOrdinal == 3) {
                    val existing = markerContainer.findViewById<ImageView>(resource.id.toInt())
                    if (existing != null) {
                        markerContainer.removeView(existing)
                    }
                }
            } else {
                if (selectedResources.contains(resource)) {
                    // a selected resource gets an extra marker on top, identified by the resource id
                    if (markerContainer.findViewById<View>(resource.id.toInt()) == null && subsamplingView.isReady) {
                        val selectionContext = requireContext()
                        val selectionSize = selectionContext.resources.getDimension(2131165371).toInt()
                        val bookedDesk = desks.firstOrNull { it.id == resource.id.toInt() }
                        // Selection views use the best-match selection drawable when the booking
                        // on this desk is a best match, and the plain selection drawable
                        // otherwise, including when there is no booking.
                        val selectionDrawable = if (bookedDesk != null && bookedDesk.isBestMatch) {
                            FragmentUtils.loadDrawable(selectionContext, 2131230960)
                        } else {
                            FragmentUtils.loadDrawable(selectionContext, 2131231092)
                        }
                        val selectionView: View = MAMTextView(selectionContext)
                        selectionView.layoutParams = FrameLayout.LayoutParams(selectionSize, selectionSize)
                        selectionView.background = selectionDrawable
                        selectionView.id = resource.id.toInt()
                        selectionView.setTag(2131362815, resource)
                        selectionView.setOnClickListener(BookingClickListener(4, binding, selectedResources, this))
                        markerContainer.addView(selectionView)
                        // Unlike the marker, the selection view is centred with half of its own
                        // larger size. Example: size 56 at view point (300, 200) is placed at
                        // (272, 172).
                        val point = subsamplingView.sourceToViewCoord(resource.xPos.toFloat(), resource.yPos.toFloat())
                        if (point != null) {
                            val half = (selectionSize shr 1).toFloat()
                            selectionView.x = point.x - half
                            selectionView.y = point.y - half
                        }
                    }
                } else if (!selectedResources.contains(resource)) {
                    val indicatorView = markerContainer.findViewById<AVLoadingIndicatorView>(resource.id.toInt())
                    if (indicatorView != null) {
                        markerContainer.removeView(indicatorView)
                    }
                    val imageView = markerContainer.findViewById<ImageView>(resource.id.toInt())
                    if (imageView != null) {
                        markerContainer.removeView(imageView)
                    }
                }
            }
            // The indicator is re-tagged for every resource the user has booked, so with several
            // such resources the last one drawn is the one positionMarker follows.
            val indicator = binding.progressIndicator
            if (isBookedByMe) {
                indicator.setTag(2131362815, resource)
            }
            indicator.setIndicatorColor(ColorResources.getColor(resources, 2131099859, null))
            // Markers are centred with half the fixed size rather than the measured size, which
            // does not exist yet for a view added in this pass. Example: size 40 at (300, 200) is
            // placed at (280, 180).
            val point = subsamplingView.sourceToViewCoord(resource.xPos.toFloat(), resource.yPos.toFloat())
            if (point != null) {
                val half = (size shr 1).toFloat()
                markerView.x = point.x - half
                markerView.y = point.y - half
            }
        }
    }

    /**
     * Applies a new set of arguments to a screen that may already be shown. It records the
     * coordinates and URI, picks the highlighted resources and desks, refreshes the desk list
     * through FloorPlanUpdateRunnable, and then fills either the single-desk card or the
     * multi-desk reserve card.
     */
    fun updateFloorPlan(
        desks: Collection<Desk>,
        timeTitle: String,
        floor: Floor,
        floorPlanUri: Uri,
        isLoadingFloorPlan: Boolean,
        presetResources: Collection<ResourceCoordinates>,
        selectedColleagueDesk: Desk,
        isContainTodaySlots: Boolean,
        workspaceType: WSType2,
        isMultiDeskSelection: Boolean,
        selectedTeamMembers: List<TeamMember>,
        allTeamMembers: List<TeamMember>,
        teamDesks: List<Desk>,
        selectedSlots: List<LocalDateSlot>,
        inviteeTeamDays: List<NorteVexDesk>,
        floors: List<Floor>,
        floorPlanById: FloorPlan,
        supportsSeeWhoIsIn: Boolean,
        userId: Int,
        draftBooking: ResourceCoordinates,
        isNorteVexWorkspace: Boolean,
        isRTOSupported: Boolean,
        norteVexDeskStatus: Collection<ResourceCoordinates>
    ) {
        // Stored before the binding check, so centerOnSelectedDesk has coordinates even when these
        // arguments arrive before the view exists.
        this.cachedDesks = norteVexDeskStatus
        // Example: previous A and new A gives false; previous A and new B gives true; an empty new
        // URI always gives true, and so does any URI after onDestroyView reset the field.
        val shouldReloadImage = this.floorPlanUri != floorPlanUri || floorPlanUri == Uri.EMPTY

        this.floorPlanUri = floorPlanUri
        // The colleague desk is put at the front unless the see-who-is-in mode is on or there is
        // no colleague desk.
        val localSlots: Collection<Desk> =
            if (supportsSeeWhoIsIn || selectedColleagueDesk == SampleData.emptyBooking) {
                desks
            } else {
                listOf(selectedColleagueDesk) + desks
            }
        // Without a view, the work stops here; only the two fields above have changed.
        val binding = this.binding ?: return
        val context = requireContext()
        val areaString = BindingAdapters.floorLabel(floor, requireContext())
        val floorButton = binding.fab
        floorButton.text = areaString
        // The floor button gets a new listener on each update, built with the current floor list
        // and floor.
        floorButton.setOnClickListener(BookingClickListener(2, this, floors, floor))

        // Same selection rules as in onCreateView, but in multi-desk mode the coordinates come
        // from norteVexDeskStatus and otherwise from the coordinates of floorPlanById. The
        // own-desk search here does not skip Int.MIN_VALUE and falls back to the first of desks
        // rather than of localSlots.
        val pair: Pair<List<ResourceCoordinates>, List<Desk>> = if (isMultiDeskSelection) {
            val teamResources = ArrayList<ResourceCoordinates>()
            for (teamDesk in teamDesks) {
                teamResources.addAll(norteVexDeskStatus.filter { it.id.toInt() == teamDesk.id })
            }
            Pair(teamResources, teamDesks)
        } else if (draftBooking != SampleData.emptyDeskStatus || selectedColleagueDesk == SampleData.emptyBooking) {
            if (draftBooking == SampleData.emptyDeskStatus) {
                val myDesk = localSlots.firstOrNull { it.userId == userId }
                    ?: desks.firstOrNull() ?: SampleData.emptyBooking
                val filtered = floorPlanById.coordinates.filter { it.id == myDesk.id.toLong() }
                Pair(filtered, listOf(myDesk))
            } else {
                val filtered = floorPlanById.coordinates.filter { it.id == draftBooking.id }
                val desk = localSlots.firstOrNull { it.id == draftBooking.id.toInt() }
                Pair(filtered, listOf(desk ?: SampleData.emptyBooking))
            }
        } else {
            val preset = presetResources.toList()
            val filtered = localSlots.filter { it.id == selectedColleagueDesk.id }
            Pair(preset, filtered)
        }
        val selectedResources = pair.first
        val selectedDesks = pair.second

        val recyclerView = binding.recyclerView
        val adapter = recyclerView.adapter as? DeskAdapter
        // When the view was created without arguments there is no DeskAdapter and the list refresh
        // is skipped.
        if (adapter != null) {
            val animationRunnable =
                FloorPlanUpdateRunnable(
                    adapter,
                    localSlots,
                    timeTitle,
                    floor,
                    isContainTodaySlots,
                    workspaceType,
                    binding,
                    isLoadingFloorPlan,
                    this,
                    shouldReloadImage,
                    floorPlanUri,
                    norteVexDeskStatus,
                    presetResources,
                    desks,
                    isMultiDeskSelection,
                    selectedTeamMembers,
                    allTeamMembers,
                    selectedResources,
                    selectedColleagueDesk,
                    teamDesks,
                    inviteeTeamDays,
                    userId,
                    selectedDesks
                )
            // Depending on isComputingLayout, the update is posted to the list's message queue or run at once.
            if (recyclerView.isComputingLayout) {
                recyclerView.post(animationRunnable)
            } else {
                animationRunnable.run()
            }
        }

        if (!isMultiDeskSelection) {
            // The card describes the first highlighted resource only, or nothing when none is
            // highlighted.
            val colleagueByMySelf = selectedResources.firstOrNull() ?: SampleData.emptyDeskStatus
            val slotDesks: List<Desk> = if (teamDesks.isNotEmpty()) teamDesks else selectedDesks
            // A missing slot type is represented by the empty reservation sentinel, which the
            // book-button rules below compare against.
            val allDaySlot = selectedSlots.firstOrNull { it.type == BookingType.AllDay }
                ?: SampleData.emptyResourceReservation
            val morningSlot = selectedSlots.firstOrNull { it.type == BookingType.Morning }
                ?: SampleData.emptyResourceReservation
            val eveningSlot = selectedSlots.firstOrNull { it.type == BookingType.Evening }
                ?: SampleData.emptyResourceReservation
            val bottomSheetBehaviorTeam = BottomSheetBehavior.from(binding.scrollView)
            bottomSheetBehaviorTeam.state = BottomSheetBehavior.STATE_EXPANDED
            // True when no resource is highlighted; the card's header and details are then hidden
            // and nothing else is updated.
            val hasBooking = colleagueByMySelf == SampleData.emptyDeskStatus
            val card = binding.includedSearchCard
            if (hasBooking) {
                card.headerGroup.visibility = View.GONE
                card.detailsGroup.visibility = View.GONE
                return
            }
            card.headerGroup.visibility = View.VISIBLE
            card.detailsGroup.visibility = View.VISIBLE
            // Resets the book button and both slots to hidden and hides the status message; the
            // steps below show what applies again.
            setCardVisibility(card, false)
            // A resource without a name takes the first slot desk's name; the morning or evening
            // desk names further down can replace it.
            var title = colleagueByMySelf.name
            if (title.isEmpty()) {
                title = slotDesks.firstOrNull()?.name ?: ""
            }
            val titleView = card.title
            titleView.text = title
            val wsTypeName = colleagueByMySelf.wsTypeName
            // The first argument is the resource's workspace type name, or the country of the
            // floor's location when that name is empty.
            card.subtitle.text =
                getString(
                    2131952724,
                    if (wsTypeName.isEmpty()) floor.group.wsType.location.country.name else wsTypeName,
                    floor.group.wsType.location.name,
                    BindingAdapters.floorLabel(floor, context)
                )
            card.bestMatchIcon.visibility =
                if (colleagueByMySelf.isBestMatch) View.VISIBLE else View.GONE
            val attributes = colleagueByMySelf.attributes
            val attributesView = card.attributes
            val attributesIcon = card.attributesIcon
            if (attributes.isNotEmpty()) {
                attributesIcon.visibility = View.VISIBLE
                attributesView.visibility = View.VISIBLE
                // Attribute names are joined with ", " and then collapsed to two lines by
                // setExpandableText.
                val text = attributes.joinToString(separator = ", ", transform = ItemMapper(15) as (DeskAttribute) -> CharSequence)
                attributesView.text = text
                FragmentUtils.setExpandableText(attributesView, text, 2, null)
            } else {
                attributesIcon.visibility = View.GONE
                attributesView.visibility = View.GONE
            }
            attributesView.setOnClickListener(BookingClickListener(3, card, this, colleagueByMySelf))
            // Availability ordinal 0 and 2 each show a status message and end the update, so book
            // button and slots stay hidden.
            val availability = colleagueByMySelf.status.ordinal
            val statusMessage = card.statusMessage
            if (availability == 0) {
                setCardVisibility(card, true)
                statusMessage.text = getString(2131952151)
                return
            }
            if (availability == 2) {
                setCardVisibility(card, true)
                statusMessage.text = getString(2131952544)
                return
            }

            val resourceId = colleagueByMySelf.id
            // In a team-day workspace, an unselected slot desk on this resource is used; an
            // invitee entry with a numeric user id replaces its name and booker, a non-numeric id
            // keeps it unchanged, and no entry falls back to the first morning or all-day desk.
            // With no unselected desk the same fallback applies.
            val morningDesk: Desk = if (isNorteVexWorkspace) {
                val unselectedDesk = slotDesks.firstOrNull { it.id == resourceId.toInt() && !it.isSelected }
                // on a team day the invitee who holds the desk replaces the booking owner
                val norteVexMatch = if (unselectedDesk != null) {
                    val norteVexDesk = inviteeTeamDays.firstOrNull { it.deskId == unselectedDesk.id }
                    if (norteVexDesk == null) {
                        slotDesks.firstOrNull {
                            it.bookingType == BookingType.Morning || it.bookingType == BookingType.AllDay
                        } ?: SampleData.emptyBooking
                    } else if (norteVexDesk.userId.toIntOrNull() != null) {
                        unselectedDesk.copy(
                            name = norteVexDesk.deskName,
                            firstName = norteVexDesk.firstName,
                            lastName = norteVexDesk.lastName,
                            userId = norteVexDesk.userId.toInt()
                        )
                    } else {
                        unselectedDesk
                    }
                } else {
                    null
                }
                norteVexMatch ?: (slotDesks.firstOrNull {
                    it.bookingType == BookingType.Morning || it.bookingType == BookingType.AllDay
                } ?: SampleData.emptyBooking)
            } else {
                slotDesks.firstOrNull {
                    it.bookingType == BookingType.Morning || it.bookingType == BookingType.AllDay
                } ?: SampleData.emptyBooking
            }
            val eveningDesk = slotDesks.firstOrNull { it.bookingType == BookingType.Evening }
                ?: SampleData.emptyBooking
            val emptyBooking = SampleData.emptyBooking
            // True when a colleague desk was chosen but neither half of this resource is booked.
            val isOnlyColleagueDesk = selectedColleagueDesk != emptyBooking &&
                morningDesk == emptyBooking && eveningDesk == emptyBooking
            card.summary.text = BookingSummaries.summarizeTimeSlots(context, selectedSlots, true, isOnlyColleagueDesk)
            // The desk whose note and booker are shown in the note layout; morning takes
            // precedence over evening.
            val displayedDesk = if (morningDesk != emptyBooking) {
                morningDesk
            } else if (eveningDesk != emptyBooking) {
                eveningDesk
            } else {
                emptyBooking
            }
            // The evening note is used only when the morning note is null, so an empty or blank
            // morning note still counts as no note.
            val note = morningDesk.bookingNote ?: eveningDesk.bookingNote
            val hasNote = note != null && !note.isBlank()
            val noteDivider = card.noteDivider
            val pmSlot = card.pmSlot
            val noteAuthor = card.noteAuthor
            val noteText = card.noteText
            val amSlot = card.amSlot
            val slotsGroup = card.slotsGroup
            // Without a note the morning and evening slot rows are shown; with a note the note
            // replaces them.
            if (!hasNote) {
                noteText.visibility = View.GONE
                noteDivider.visibility = View.GONE
                noteAuthor.visibility = View.GONE
                slotsGroup.visibility = View.VISIBLE
                val morningUserId = morningDesk.userId
                // The evening row is skipped only when the morning half is the empty booking and
                // has the same userId as the evening desk.
                val isSameBooking = morningDesk == emptyBooking && morningUserId == eveningDesk.userId
                val hasColleagueDesk = selectedColleagueDesk != emptyBooking
                val morningNorteVexDesk = inviteeTeamDays.firstOrNull { it.deskId == morningDesk.id }
                // An expired team-day entry for the morning desk hides the morning row and the
                // slot group.
                if (morningNorteVexDesk?.deskStatus == NorteVexDeskStatus.Expired) {
                    amSlot.visibility = View.GONE
                    slotsGroup.visibility = View.GONE
                } else if (morningDesk != SampleData.emptyBooking) {
                    val isTeamMember = allTeamMembers.any { it.userId == morningUserId }
                    val member = allTeamMembers.firstOrNull { it.userId == morningUserId }
                        ?: SampleData.emptyTeamMember
                    val isMine = morningUserId == userId
                    amSlot.visibility = View.VISIBLE
                    slotsGroup.visibility = View.VISIBLE
                    val hidden = morningDesk.isDeskAndWorkStatusHidden
                    // The team icon is shown only for a team member whose booking is not hidden
                    // and who does not hide desk and work status.
                    card.amTeamIcon.visibility =
                        if (isTeamMember && !hidden && !member.isHideDeskAndWorkStatus) View.VISIBLE else View.GONE
                    titleView.text = morningDesk.name
                    // A Morning booking gets its own label; every other type shown in this row,
                    // such as AllDay, gets the second label.
                    card.amLabel.text = when (morningDesk.bookingType) {
                        BookingType.Morning -> getString(2131951668)
                        else -> getString(2131951660)
                    }
                    val amName = card.amName
                    amName.visibility = View.VISIBLE
                    // The user's own booking always shows the same own-booking text; others show
                    // their formatted name when visible and a generic text when hidden.
                    amName.text = if (!hidden && !member.isHideDeskAndWorkStatus) {
                        if (isMine) {
                            getString(2131952814)
                        } else {
                            getString(2131952753, morningDesk.firstName, morningDesk.lastName)
                        }
                    } else {
                        if (isMine) getString(2131952814) else getString(2131952074)
                    }
                    // The invite button needs RTO support, a visible booking by someone else, and
                    // no colleague desk chosen.
                    card.amInvite.visibility =
                        if (!isRTOSupported || hidden || member.isHideDeskAndWorkStatus || isMine || hasColleagueDesk) View.GONE
                        else View.VISIBLE
                } else {
                    amSlot.visibility = View.GONE
                }
                if (!isSameBooking) {
                    val hasColleague = selectedColleagueDesk != SampleData.emptyBooking
                    if (eveningDesk == SampleData.emptyBooking) {
                        pmSlot.visibility = View.GONE
                    } else {
                        val isTeamMember = allTeamMembers.any { it.userId == eveningDesk.userId }
                        val member = allTeamMembers.firstOrNull { it.userId == eveningDesk.userId }
                            ?: SampleData.emptyTeamMember
                        val isMine = eveningDesk.userId == userId
                        slotsGroup.visibility = View.VISIBLE
                        pmSlot.visibility = View.VISIBLE
                        val hidden = eveningDesk.isDeskAndWorkStatusHidden
                        card.pmTeamIcon.visibility = if (isTeamMember && !hidden && !member.isHideDeskAndWorkStatus) View.VISIBLE else View.GONE
                        // The title is overwritten again here, so with both halves booked the
                        // evening desk's name is what remains.
                        titleView.text = eveningDesk.name
                        card.pmLabel.text = when (eveningDesk.bookingType) {
                            BookingType.Evening -> getString(2131952475)
                            else -> getString(2131951660)
                        }
                        val pmName = card.pmName
                        pmName.visibility = View.VISIBLE
                        // For a visible evening booker, the team member's names take precedence
                        // over the names stored on the desk.
                        pmName.text = if (hidden || member.isHideDeskAndWorkStatus) {
                            if (isMine) getString(2131952814) else getString(2131952074)
                        } else if (isMine) {
                            getString(2131952814)
                        } else {
                            val emptyTeamMember = SampleData.emptyTeamMember
                            getString(
                                2131952753,
                                if (member != emptyTeamMember) member.firstName else eveningDesk.firstName,
                                if (member != emptyTeamMember) member.lastName else eveningDesk.lastName
                            )
                        }
                        card.pmInvite.visibility =
                            if (!isRTOSupported || hidden || member.isHideDeskAndWorkStatus || isMine || hasColleague) View.GONE else View.VISIBLE
                    }
                }
            } else {
                // With a note, both slot rows are hidden and the note is shown with its author,
                // applying the same hidden and own-booking naming as the slot rows.
                val isMine = displayedDesk.userId == userId
                amSlot.visibility = View.GONE
                slotsGroup.visibility = View.GONE
                noteText.visibility = View.VISIBLE
                noteDivider.visibility = View.VISIBLE
                noteAuthor.visibility = View.VISIBLE
                noteText.text = displayedDesk.bookingNote
                noteAuthor.text = if (displayedDesk.isDeskAndWorkStatusHidden) {
                    if (isMine) getString(2131952814) else getString(2131952074)
                } else if (isMine) {
                    getString(2131952814)
                } else {
                    getString(2131952753, displayedDesk.firstName, displayedDesk.lastName)
                }
            }

            // When the highlighted resource is not the colleague desk, the button appears only if
            // the chosen slots are free. Example: only a morning slot chosen and the morning half
            // booked gives GONE; all day chosen with both halves free gives VISIBLE. With no slot
            // chosen at all, the button stays as setCardVisibility left it, hidden.
            val colleagueDeskId = selectedColleagueDesk.id
            val selectedId = resourceId.toInt()
            val bookButton = card.bookButton
            val emptySlot = SampleData.emptyResourceReservation
            if (colleagueDeskId != selectedId) {
                if (allDaySlot == emptySlot && (morningSlot == emptySlot || eveningSlot == emptySlot)) {
                    if (morningSlot != emptySlot) {
                        bookButton.visibility =
                            if (morningDesk != SampleData.emptyBooking) View.GONE else View.VISIBLE
                    } else if (eveningSlot != emptySlot) {
                        bookButton.visibility =
                            if (eveningDesk != SampleData.emptyBooking) View.GONE else View.VISIBLE
                    }
                } else {
                    bookButton.visibility =
                        if (morningDesk == emptyBooking && eveningDesk == emptyBooking) View.VISIBLE else View.GONE
                }
            } else {
                // On the colleague desk itself the button is hidden, and the slot group is shown
                // only if either half is booked.
                bookButton.visibility = View.GONE
                slotsGroup.visibility =
                    if (morningDesk == emptyBooking && eveningDesk == emptyBooking) View.GONE else View.VISIBLE
            }
            // Outside team-day workspaces and without a colleague desk, the label names the chosen
            // slot: a morning-only label, another label when only the evening is chosen, and a
            // full label otherwise; all other cases share one label.
            bookButton.text = if (!isNorteVexWorkspace && selectedColleagueDesk == SampleData.emptyBooking) {
                if (allDaySlot == emptySlot && (morningSlot == emptySlot || eveningSlot == emptySlot)) {
                    if (morningSlot != emptySlot) getString(2131951717) else getString(2131951722)
                } else {
                    getString(2131951716)
                }
            } else {
                getString(2131951712)
            }
            // The booking listener receives all three slots, the slot desks, the highlighted
            // resource and the evening desk so it can act on whichever slot was chosen.
            bookButton.setOnClickListener(
                SlotBookingClickListener(
                    allDaySlot,
                    morningSlot,
                    eveningSlot,
                    supportsSeeWhoIsIn,
                    slotDesks,
                    this,
                    colleagueByMySelf,
                    userId,
                    floor,
                    eveningDesk
                )
            )
            amSlot.setOnClickListener(
                ColleagueDeskClickListener(
                    slotDesks,
                    userId,
                    isNorteVexWorkspace,
                    allTeamMembers,
                    selectedColleagueDesk,
                    this,
                    colleagueByMySelf,
                    inviteeTeamDays
                )
            )
            pmSlot.setOnClickListener(
                DeskPmClickListener(slotDesks, userId, selectedColleagueDesk, this, eveningDesk)
            )
            return
        }

        // Multi-desk mode hides the desk list and shows the reserve card: the primary text counts
        // selected team members and the button text is a plural string for the number of
        // highlighted resources.
        val slotDesks: List<Desk> = if (teamDesks.isNotEmpty()) teamDesks else selectedDesks
        val bottomSheetBasePanel = BottomSheetBehavior.from(binding.mainScrollView)
        bottomSheetBasePanel.state = BottomSheetBehavior.STATE_EXPANDED
        recyclerView.visibility = View.GONE
        val multiCard = binding.includedReserveCard
        multiCard.subtitle.visibility = View.GONE
        multiCard.card.visibility = View.VISIBLE
        multiCard.primaryText.text = getString(2131952725, selectedTeamMembers.size)
        multiCard.secondaryText.text = timeTitle
        val resourceCount = selectedResources.size
        val quantityString = resources.getQuantityString(2131820548, resourceCount, resourceCount)
        val bookButton = multiCard.button
        bookButton.text = quantityString
        // The button is enabled only when some resource is highlighted and at least one slot desk
        // is marked selected.
        bookButton.isEnabled = selectedResources.isNotEmpty() && slotDesks.any { it.isSelected }
        bookButton.setOnClickListener(
            SelectionClickListener(this, slotDesks, selectedTeamMembers, floor, selectedSlots, 2)
        )
    }

    /**
     * Shows the spinner and a loading text, hides the logo, and replaces the plan with a blank 400
     * by 400 bitmap while also removing every marker.
     */
    fun showLoading(binding: MainScreenBinding) {
        val config = Bitmap.Config.ARGB_8888
        binding.loadingBar.visibility = View.VISIBLE
        val message = binding.titleText
        message.visibility = View.VISIBLE
        binding.logoImage.visibility = View.GONE
        val bitmap = Bitmap.createBitmap(400, 400, config)
        binding.mapImage.setImage(ImageSource.bitmap(bitmap))
        binding.contentFrame.removeAllViews()
        message.text = getString(2131951914)
    }

    /**
     * Every time arguments are set, the full bundle is read again and passed to updateFloorPlan;
     * when this happens before onCreateView, only cachedDesks and floorPlanUri are updated.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        val arguments = arguments
        if (arguments != null) {
            val timeTitle = arguments.getString("arg_time_title") ?: ""
            val currentUserId = arguments.getInt("current_user_id")
            val supportsSeeWhoIsIn = arguments.getBoolean("supportsSeeWhoIsIn")
            val floorPlan = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getFloorPlan(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_floor_plan") as? FloorPlan
                }
            } catch (e: Exception) {
                null
            }) as FloorPlan? ?: SampleData.emptyArea
            val workspaceType = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getWsType(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_wstype") as? WSType2
                }
            } catch (e: Exception) {
                null
            }) as WSType2? ?: SampleData.emptyBuilding
            val colleagueDesk = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getColleagueDesk(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_colleague_desk") as? Desk
                }
            } catch (e: Exception) {
                null
            }) as Desk? ?: SampleData.emptyBooking
            val floor = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getFloor(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("arg_floor") as? Floor
                }
            } catch (e: Exception) {
                null
            }) as Floor? ?: SampleData.emptyFloor
            val floorPlanUri = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getFloorPlanUri(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("floor_plan_uri") as? Uri
                }
            } catch (e: Exception) {
                null
            }) as Uri? ?: Uri.EMPTY
            // These flags are read here but not in onCreateView, so the team-day workspace mode
            // and RTO support take effect only through this path.
            val isContainTodaySlots = arguments.getBoolean("is_contain_today_slots")
            val isLoadingFloorPlan = arguments.getBoolean("is_loading_floor_plan")
            val isNorteVexWorkspace = arguments.getBoolean("is_team_day_workspace")
            val isRTOSupported = arguments.getBoolean("isRTOSupported")
            val desks: List<Desk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getDesks(arguments)
                } else {
                    arguments.getParcelableArrayList<Desk>("arg_desks")
                }
            } catch (e: Exception) {
                ArrayList<Desk>()
            }) ?: emptyList()
            val deskResources: List<ResourceCoordinates> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getDeskResources(arguments)
                } else {
                    arguments.getParcelableArrayList<ResourceCoordinates>("desk_resources")
                }
            } catch (e: Exception) {
                ArrayList<ResourceCoordinates>()
            }) ?: emptyList()
            val presetResources: List<ResourceCoordinates> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getPresetResources(arguments)
                } else {
                    arguments.getParcelableArrayList<ResourceCoordinates>("arg_preset_resources")
                }
            } catch (e: Exception) {
                ArrayList<ResourceCoordinates>()
            }) ?: emptyList()
            val isMultiDeskSelection = arguments.getBoolean("arg_isMultiDeskSelectionAllowed")
            val allTeamMembers: List<TeamMember> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getAllTeamMembers(arguments)
                } else {
                    arguments.getParcelableArrayList<TeamMember>("arg_all_team_members")
                }
            } catch (e: Exception) {
                ArrayList<TeamMember>()
            }) ?: emptyList()
            val selectedTeamMembers: List<TeamMember> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getSelectedTeamMembers(arguments)
                } else {
                    arguments.getParcelableArrayList<TeamMember>("arg_selected_team_members")
                }
            } catch (e: Exception) {
                ArrayList<TeamMember>()
            }) ?: emptyList()
            val teamDesks: List<Desk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getTeamDesks(arguments)
                } else {
                    arguments.getParcelableArrayList<Desk>("arg_team_desks")
                }
            } catch (e: Exception) {
                ArrayList<Desk>()
            }) ?: emptyList()
            val selectedSlots: List<LocalDateSlot> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getSelectedSlots(arguments)
                } else {
                    arguments.getParcelableArrayList<LocalDateSlot>("arg_selected_slots")
                }
            } catch (e: Exception) {
                ArrayList<LocalDateSlot>()
            }) ?: emptyList()
            val inviteeTeamDays: List<NorteVexDesk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getInviteeNorteVexList(arguments)
                } else {
                    arguments.getParcelableArrayList<NorteVexDesk>("arg_invitee_team_day_list")
                }
            } catch (e: Exception) {
                ArrayList<NorteVexDesk>()
            }) ?: emptyList()
            val floors: List<Floor> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getFloorList(arguments)
                } else {
                    arguments.getParcelableArrayList<Floor>("arg_floor_list")
                }
            } catch (e: Exception) {
                ArrayList<Floor>()
            }) ?: emptyList()
            val selectedResource = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getSelectedResource(arguments) as Parcelable?
                } else {
                    arguments.getParcelable<Parcelable>("selected_resource") as? ResourceCoordinates
                }
            } catch (e: Exception) {
                null
            }) as ResourceCoordinates? ?: SampleData.emptyDeskStatus
            // deskResources is passed last, where updateFloorPlan stores it as cachedDesks, and
            // the selected resource goes in as the draft booking.
            updateFloorPlan(
                desks,
                timeTitle,
                floor,
                floorPlanUri,
                isLoadingFloorPlan,
                presetResources,
                colleagueDesk,
                isContainTodaySlots,
                workspaceType,
                isMultiDeskSelection,
                selectedTeamMembers,
                allTeamMembers,
                teamDesks,
                selectedSlots,
                inviteeTeamDays,
                floors,
                floorPlan,
                supportsSeeWhoIsIn,
                currentUserId,
                selectedResource,
                isNorteVexWorkspace,
                isRTOSupported,
                deskResources
            )
        }
    }

    // Centres the floor plan on the desk shown first in the desk list.
    fun centerOnSelectedDesk(
        binding: MainScreenBinding,
        selectedResources: Collection<ResourceCoordinates>,
        colleagueDesk: Desk,
        list: List<*>
    ) {
        // With a colleague desk the highlighted resources are added to the cached coordinates as
        // candidates; otherwise only the cached coordinates are searched.
        val candidates: Collection<ResourceCoordinates> = if (colleagueDesk != SampleData.emptyBooking) {
            cachedDesks.toMutableList() + selectedResources
        } else {
            cachedDesks
        }
        val adapter = binding.recyclerView.adapter as? DeskAdapter
        var result: Any? = null
        if (adapter != null) {
            val items = adapter.items
            if (items != null) {
                val floorPlanView = binding.mapImage
                val ready = floorPlanView.isReady
                val indicator = binding.progressIndicator
                if (ready && candidates.isNotEmpty()) {
                    val manager = binding.recyclerView.layoutManager as? LinearLayoutManager
                    if (manager != null) {
                        // findFirstVisibleItemPosition returns -1 when no item is laid out, which
                        // skips the centring.
                        val position = manager.findFirstVisibleItemPosition()
                        if (position >= 0) {
                            val visibleDesk = items.getOrNull(position)
                            if (visibleDesk != null) {
                                // The desk's integer id is widened to Long to match the coordinate
                                // id.
                                val resource = candidates.firstOrNull { it.id == visibleDesk.id.toLong() }
                                if (resource != null) {
                                    indicator.visibility = View.INVISIBLE
                                    // animateCenter returns null when the image is not ready, in
                                    // which case result stays null and the fallback below runs.
                                    val builder = floorPlanView.animateCenter(PointF(resource.xPos.toFloat(), resource.yPos.toFloat()))
                                    builder?.withOnAnimationEventListener(
                                        DeskAnimationCompleteListener(list as List<NorteVexDesk>, this, visibleDesk, resource)
                                    )?.start()
                                    result = builder
                                }
                                // When the visible desk has no coordinates, the plan zooms to
                                // maximum scale on the first highlighted resource instead.
                                if (result == null) {
                                    val first = selectedResources.firstOrNull()
                                    if (first != null) {
                                        indicator.visibility = View.INVISIBLE
                                        centerOnDesk(binding, first)
                                        result = Unit
                                    }
                                }
                            }
                        }
                    }
                }
                // The indicator becomes INVISIBLE while a centring animation runs and GONE when
                // nothing could be centred.
                if (result == null) {
                    indicator.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Decodes the image source on the io scheduler and delivers it on the main thread to
     * ImageLoadConsumer, which receives all the data needed to place markers once the image is
     * set. Errors go to TaggedFunctionAdapter instead of the consumer.
     */
    fun loadFloorPlanImage(
        binding: MainScreenBinding,
        floorPlanUri: Uri,
        deskResources: Collection<ResourceCoordinates>,
        presetResources: Collection<ResourceCoordinates>,
        desks: Collection<Desk>,
        isMultiDeskSelection: Boolean,
        selectedTeamMembers: List<TeamMember>,
        allTeamMembers: List<TeamMember>,
        visibleResources: List<ResourceCoordinates>,
        colleagueDesk: Desk,
        selectedDesks: List<Desk>,
        inviteeTeamDays: List<NorteVexDesk>,
        currentUserId: Int,
    ) {
        // An empty URI starts nothing.
        if (floorPlanUri == Uri.EMPTY) return
        val callable = ImageSourceCallable(floorPlanUri, 2)
        val subscribeOn = Single.fromCallable(callable).subscribeOn(AppSchedulers.io)
        val scheduler = MainScheduler.get()
        val single: Single<*> = subscribeOn.observeOn(scheduler)
        val consumer = ImageLoadConsumer(
            currentUserId,
            binding,
            colleagueDesk,
            this,
            deskResources,
            desks,
            presetResources,
            allTeamMembers,
            selectedTeamMembers,
            visibleResources,
            selectedDesks,
            inviteeTeamDays,
            isMultiDeskSelection
        )
        val errorHandler = TaggedFunctionAdapter(this, 1)
        val observer = ConsumerSingleObserver(consumer, errorHandler)
        single.subscribe(observer)
        // The observer is stored in the holder backed by the bag that onDestroyView clears, which
        // ties the load's subscription to the view's lifetime.
        disposableHolder.replace(observer)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun centerOnDesk(binding: MainScreenBinding, xy: ResourceCoordinates) {
            val floorPlanImageView = binding.mapImage
            floorPlanImageView.animateScaleAndCenter(
                floorPlanImageView.maxScale,
                PointF(xy.xPos.toFloat(), xy.yPos.toFloat())
            )?.withEasing(2)?.withInterruptible(false)?.start()
        }

        @JvmStatic
        fun setCardVisibility(
            cardBinding: BaseCardBinding,
            b: Boolean,
        ) {
            cardBinding.bookButton.visibility = View.GONE
            cardBinding.amSlot.visibility = View.GONE
            cardBinding.pmSlot.visibility = View.GONE
            val visibility = if (b) View.VISIBLE else View.GONE
            cardBinding.statusMessage.visibility = visibility
        }

        @JvmStatic
        fun showMessage(binding: MainScreenBinding, localizedMessage: String?) {
            binding.loadingBar.visibility = View.INVISIBLE
            binding.logoImage.visibility = View.VISIBLE
            val message = binding.titleText
            message.visibility = View.VISIBLE
            message.text = localizedMessage
        }
    }
}

/*
 * Shows a floor plan in a zoomable SubsamplingScaleImageView, lays one text-view marker per desk
 * over it, and fills a card with who holds the morning and the evening of a chosen desk. The
 * presenter is built from the fragment arguments. onCreateView applies pendingState once, then
 * shows a loading plan or a message, or starts loadDeskPlan, whose background result goes to
 * WhoIsInImageConsumer. Markers and the loading view keep their ResourceCoordinates in a view tag,
 * from which the positioning helpers recompute screen points after pans and zooms. Placement needs
 * a ready image view, and onDestroyView disposes the collected subscriptions.
 */
package com.ixrania.deskbooking.desk

import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Single
import app.databinding.DetailScreenBinding
import app.databinding.DeskInfoBinding

import app.model.ResourceCoordinates
import app.model.SelfCertificationStatusData
import app.model.Desk
import app.model.SampleData
import app.model.FloorPlan
import app.model.LocalDateSlot

import utils.FragmentUtils
import app.utils.UiUtils

import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener

import dialogue.DialogueHost

import navigation.BackPressedHandler

import app.desk.floorplan.SelectionListener

import app.tasks.ViewRunnable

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
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.N_2

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.Model.NTuple6
import com.ixrania.deskbooking.application.qrscanner.IntentBundleHelpers
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.microsoft.intune.mam.client.widget.MAMTextView

import app.desk.whoisin.DeskBookingClickListener
import app.desk.whoisin.DeskTagClickListener
import app.desk.whoisin.DeskSelectionClickListener
import app.desk.whoisin.DialogueEmptyListener
import app.desk.whoisin.DeskPlanScaleListener
import app.desk.whoisin.WhoIsInFloorListener
import app.desk.whoisin.WhoIsInImageConsumer
import app.desk.whoisin.WhoIsInFloorPlanTempData
import app.desk.whoisin.WhoIsInPresenter

import app.listeners.choice.CheckedListener
import app.listeners.choice.SingleChoiceListener

import app.ui.state.FloorAction

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.Locale
import java.util.TimeZone

import kotlin.reflect.KClass
import kotlin.reflect.full.cast

import net.grandcentrix.thirtyinch.TiFragment

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.booking2.TaskCallable

import app.ui.listeners.TaggedFunctionAdapter

import schedulers.MainScheduler
import schedulers.AppSchedulers
import rx.DisposableBag
import rx.DisposableHolder

/**
 * Serves as the presenter's FloorAction view and answers back presses through BackPressedHandler;
 * through the resolve override it hands dialogs the listener objects held below.
 */
class FragmentWhoIsInDeskPlan :
    TiFragment<WhoIsInPresenter, FloorAction>(),
    FloorAction,
    BackPressedHandler,
    DialogueHost {

    /**
     * Set only at the end of onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException; the steps inside onCreateView use the local imgBinding
     * instead.
     */
    lateinit var binding: DetailScreenBinding

    /**
     * State handed in before the view exists; onCreateView reads it once and sets it back to null,
     * so a later view recreation falls back to the empty defaults.
     */
    var pendingState: WhoIsInFloorPlanTempData? = null
    /**
     * Uri.EMPTY means there is no plan image: onCreateView then shows a message instead of loading
     * the plan, unless the state says the plan is still loading.
     */
    var imageUri: Uri = Uri.EMPTY

    /**
     * Collects this fragment's subscriptions; onDestroyView disposes it.
     */
    val disposables by lazy { DisposableBag() }
    /**
     * Building this holder reads disposables while the fragment is constructed, so the lazy bag is
     * in practice created together with the fragment.
     */
    val disposableHolder = DisposableHolder(disposables)
    /**
     * These are the objects resolve returns for the dialog listener types; each is created once
     * per fragment, and planCallbacks and dialogCallbacks receive this fragment.
     */
    val planCallbacks = WhoIsInFloorListener(this)
    val dialogueListener = DialogueEmptyListener()
    val dialogCallbacks = SelectionListener(this, 2)

    /**
     * Maps a requested listener type to the fragment's own instance: SingleChoiceListener gets
     * planCallbacks, CheckedListener gets dialogCallbacks, and both booking dialog types share
     * dialogueListener. Any other type yields null. KClass.cast throws ClassCastException if the
     * stored object is not an instance of the requested type.
     */
    override fun resolve(forType: KClass<*>): Any? = if (forType == SingleChoiceListener::class)
        forType.cast(planCallbacks)
    else if (forType == CheckedListener::class)
        forType.cast(dialogCallbacks)
    else if (forType == BookingDialogueListener::class || forType == BookingDialogueCancelListener::class)
        forType.cast(dialogueListener)
    else
        null

    override fun providePresenter(): WhoIsInPresenter {
        // Missing arguments throw IllegalStateException, while a floor or certification value that
        // is absent, or whose reading throws, falls back to the SampleData empty objects instead
        // of failing.
        val arg = arguments ?: throw IllegalStateException("Please specify group, floor value.")

        val appModule = AppComponent.instance()

        // API 33 and later read through IntentBundleHelpers; older releases use the key-based
        // getParcelable. Any exception inside the try becomes null, which the elvis then replaces
        // with SampleData.emptyFloor.
        val floorObj = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                IntentBundleHelpers.getSelectedFloor(arg) as Parcelable?
            } else {
                arg.getParcelable<Parcelable>("arg_selected_floor") as? Floor
            }
        } catch (se: Exception) {
            null
        }) as Floor? ?: SampleData.emptyFloor

        // Same pattern as the floor: read per API level, exceptions become null, and null becomes
        // SampleData.emptySelfCertification.
        val selfCertObj = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                IntentBundleHelpers.getSelfCertifyStatus(arg) as Parcelable?
            } else {
                arg.getParcelable<Parcelable>("self_certify_status") as? SelfCertificationStatusData
            }
        } catch (se: Exception) {
            null
        }) as SelfCertificationStatusData? ?: SampleData.emptySelfCertification

        // The app component must also be a ServiceModule, or this cast throws ClassCastException.
        // The module supplies the settings repository and is passed to the presenter as well.
        val module = appModule as ServiceModule
        return WhoIsInPresenter(module.createSettingsRepository(), floorObj, selfCertObj, module)
    }

    /**
     * Always false, so through this interface the fragment never reports a back press as consumed.
     */
    override fun handleBackPressed(): Boolean =
        false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the callback with this fragment as lifecycle owner, so the dispatcher enables
        // it only while the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, N_2(this, 10))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false: the returned root is attached by the fragment manager, not
        // here.
        val imgBinding = DataBindingUtil.inflate<DetailScreenBinding>(inflater, 2131558564, container, false)

        // The toolbar belongs to the activity and may be absent; then the accessibility step is
        // skipped.
        val toolbar = activity?.findViewById<Toolbar>(2131362910)
        // With accessibility on, each direct TextView child of the toolbar gets a ViewRunnable
        // posted 200 ms later; other children and nested views are left alone.
        if (toolbar != null && FragmentUtils.isAccessibilityEnabled(requireContext())) {
            for (child in toolbar) {
                if (child is TextView) {
                    child.postDelayed(ViewRunnable(child, 7), 200L)
                }
            }
        }

        // Without a pending state, the view starts from SampleData empty objects, empty lists,
        // false flags and BookingPeriod.AllDay.
        val temp = pendingState ?: WhoIsInFloorPlanTempData(
            SampleData.emptyArea,
            emptyList(),
            false,
            SampleData.emptySelfCertification,
            emptyList(),
            BookingPeriod.AllDay,
            SampleData.emptyResourceReservation,
            Int.MIN_VALUE,
            SampleData.emptyDeskStatus,
            emptyList(),
            false,
            emptyList(),
        )

        // Clearing the field makes the pending state apply to this one view creation only.
        pendingState = null

        // Zoom, quick scale and pan are all enabled; the scale listener receives this fragment and
        // the new binding, so it works on the views created here.
        imgBinding.zoomImageView.setZoomEnabled(true)
        imgBinding.zoomImageView.apply {
            setQuickScaleEnabled(true)
            setPanEnabled(true)
            setDoubleTapZoomStyle(2)
            setOnStateChangedListener(DeskPlanScaleListener(this@FragmentWhoIsInDeskPlan, imgBinding))
        }

        // Checks run in order: a plan still loading wins over an empty image URI, and the plan
        // loads only when there is an image URI and no loading. Example: isLoadingFloorPlan true
        // with imageUri EMPTY shows the blank loading plan, not the message.
        if (temp.isLoadingFloorPlan) {
            showEmptyPlan(imgBinding)
        } else if (imageUri == Uri.EMPTY) {
            // showMessage hides the plan layout and shows the empty image together with this text.
            showMessage(imgBinding, getString(2131952420))
        } else {
            val slot = temp.slot
            val bookings = temp.currentUserBookings
            // No markers are added in this call; the load runs in the background and its consumer
            // receives every value needed to draw them.
            loadDeskPlan(
                imgBinding,
                temp.floorPlan,
                temp.desks,
                temp.teamMembers,
                temp.bookingPeriod,
                temp.currentUserId,
                temp.selectedResource,
                temp.selectedDeskList,
                slot,
                bookings
            )
        }

        // The floating button click goes to DeskBookingClickListener with this fragment.
        imgBinding.fabButton.setOnClickListener(DeskBookingClickListener(this, 0))
        // Assigned only after all setup, which is why the code above works on imgBinding rather
        // than binding.
        binding = imgBinding
        return imgBinding.root
    }

    override fun onDestroyView() {
        // Disposes the bag before super tears down the views; loadDeskPlan registers its observer
        // with disposableHolder, which wraps this bag.
        disposables.dispose()
        super.onDestroyView()
    }

    // Keeps every desk marker centred on its source coordinates after the plan moves or zooms.
    fun positionDeskViews(imageView: SubsamplingScaleImageView, layout: FrameLayout) {
        // Does nothing until the image is ready, since sourceToViewCoord needs a known scale and
        // translation. The range runs to childCount inclusive; getChildAt returns null there and
        // continue skips it.
        if (imageView.isReady) {
            for (index in 0..layout.childCount) {
                val child = layout.getChildAt(index) ?: continue
                // Only children tagged with ResourceCoordinates are moved; other children keep
                // their place.
                val coordinates = child.getTag(2131362815) as? ResourceCoordinates
                if (coordinates != null) {
                    imageView.sourceToViewCoord(coordinates.xPos.toFloat(), coordinates.yPos.toFloat())?.let { point ->
                        child.x = point.x - (child.measuredWidth shr 1)
                        // shr 1 halves the measured size, so the view's centre lands on the point.
                        // Example: point (300, 120) with a 48 by 48 view gives x 276 and y 96.
                        child.y = point.y - (child.measuredHeight shr 1)
                    }
                }
            }
        }
    }

    /**
     * Moves the loading view back over the desk stored in its tag; with no tag, as after
     * showEmptyPlan, or with an image not yet ready, nothing happens.
     */
    fun positionTagView(imgBinding: DetailScreenBinding) {
        if (imgBinding.zoomImageView.isReady) {
            val tagView = imgBinding.loadingView
            val coordinates = tagView.getTag(2131362815) as? ResourceCoordinates
            coordinates?.let {
                imgBinding.zoomImageView.sourceToViewCoord(it.xPos.toFloat(), it.yPos.toFloat())?.let { coordinate ->
                    tagView.apply {
                        // Adding a third of the size and subtracting half of it puts the view's
                        // left edge one sixth of its width left of the point. Example: width 60
                        // gives x = point.x + 20 - 30 = point.x - 10; the height works the same
                        // way.
                        x = coordinate.x + (tagView.measuredWidth / 3) - (tagView.measuredWidth shr 1)
                        y = coordinate.y + (tagView.measuredHeight / 3) - (tagView.measuredHeight shr 1)
                    }
                }
            }
        }
    }

    /**
     * The animation uses quadratic easing and cannot be interrupted by touch.
     * animateScaleAndCenter returns null while the image is not ready, and the safe calls then
     * skip the animation.
     */
    fun animateToDesk(imgBinding: DetailScreenBinding, selectedDesk: ResourceCoordinates) {
        // Equality with SampleData.emptyDeskStatus is the no-desk case: the plan zooms to scale
        // 0.5 around its source centre. Example: a 2000 by 1000 image centres on (1000, 500), both
        // halves computed by integer division.
        if (selectedDesk == SampleData.emptyDeskStatus) {
            imgBinding.zoomImageView.run {
                val y = sHeight / 2
                val x = sWidth / 2
                animateScaleAndCenter(0.5f, PointF(x.toFloat(), y.toFloat()))
            }?.withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)?.withInterruptible(false)?.start()
        } else {
            // A real desk is centred on its source coordinates at half the view's maxScale, e.g.
            // maxScale 4 gives scale 2.
            imgBinding.zoomImageView.run {
                animateScaleAndCenter(maxScale / 2, PointF(selectedDesk.xPos.toFloat(), selectedDesk.yPos.toFloat()))
            }?.withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)?.withInterruptible(false)?.start()
        }
    }

    fun hideSeatViews(deskBinding: DeskInfoBinding) {
        // Hides these nine sections of the desk card; callers such as updateWhoIsIn then show only
        // the parts they bind.
        deskBinding.sectionOccupancies.visibility = View.GONE
        deskBinding.sectionTimes.visibility = View.GONE
        deskBinding.sectionNfc.visibility = View.GONE
        deskBinding.justDeskDetailsLayout.visibility = View.GONE
        deskBinding.maybeDeskDetailsLayout.visibility = View.GONE
        deskBinding.reservationDeskMarkingAsPresentLayout.visibility = View.GONE
        deskBinding.reservationDeskMarkingAsWfhOrAwayLayout.visibility = View.GONE
        deskBinding.reservationDeskEditMarkingLayout.visibility = View.GONE
        deskBinding.reservationDeskCancelMarkingLayout.visibility = View.GONE
    }

    fun showLoadingAt(imgBinding: DetailScreenBinding, selectedDesk: ResourceCoordinates) {
        // Unlike setDeskTooltip this returns early while the image is not ready, so visibility,
        // position and tag stay unchanged in that case.
        if (!imgBinding.zoomImageView.isReady) {
            return
        }
        imgBinding.zoomImageView.sourceToViewCoord(selectedDesk.xPos.toFloat(), selectedDesk.yPos.toFloat())?.let { coordinate ->
            imgBinding.loadingView.apply {
                // show() is called only when the view is not already visible.
                if (visibility != View.VISIBLE) {
                    show()
                }
                // Same one-sixth offset as positionTagView; the desk stored in the tag is what
                // positionTagView later reads to follow pans and zooms.
                x = coordinate.x + (measuredWidth / 3) - (measuredWidth shr 1)
                y = coordinate.y + (measuredHeight / 3) - (measuredHeight shr 1)
                setTag(2131362815, selectedDesk)
            }
        }
    }

    fun showMessage(imgBinding: DetailScreenBinding, text: String) {
        imgBinding.run {
            // INVISIBLE keeps the plan layout's space in the layout while the empty image and
            // title are shown.
            planLayout.visibility = View.INVISIBLE
            emptyImage.visibility = View.VISIBLE
            titleView.run {
                visibility = View.VISIBLE
                this.text = text
            }
        }
    }

    // Builds the split (morning / evening) marker of a half-day desk: two layered icons and their initials.
    fun buildDeskMarker(
        bookedDeskA: Desk,
        bookedDeskB: Desk,
        teamMembers: List<TeamMember>,
        context: Context,
        iconSize: Int,
        currentUserId: Int,
        selectedDeskList: List<Desk>,
        ownBookingA: Desk,
        ownBookingB: Desk,
        slot: LocalDateSlot
    ): NTuple6<Boolean, Boolean, Drawable?, Spannable, Int, Int> {
        // Returns (isValidA, isValidB, drawable, text, userIdA, userIdB), of which addDeskViews
        // uses only the drawable and the text. addDeskViews passes the morning booking as A and
        // the evening booking as B, each possibly SampleData.emptyBooking.
        val emptyDesk = SampleData.emptyBooking
        // With both halves empty the result is the one drawable loaded as placeholder, an empty
        // text and the user ids 0 and -1 rather than the bookings' ids.
        if (bookedDeskA == emptyDesk && bookedDeskB == emptyDesk) {
            val placeholder = ResourcesCompat.getDrawable(resources, 2131230952, context.theme)
            placeholder?.setBounds(0, 0, iconSize, iconSize)
            return NTuple6(false, false, placeholder, SpannableString.valueOf(""), 0, -1)
        }
        val userIdA = bookedDeskA.userId
        // isValid means the booker is one of the given team members; userId -11 is exempt from
        // several of the invalid-user checks below.
        val isValidA = teamMembers.any { it.userId == userIdA }
        val userIdB = bookedDeskB.userId
        val isValidB = teamMembers.any { it.userId == userIdB }
        // True when both halves carry the same user id, e.g. one person holding the morning and
        // the evening; then a single set of initials is drawn.
        val hasDeskInSlot = userIdA == userIdB
        val isCurrentUserA = userIdA == currentUserId
        val isCurrentUserB = userIdB == currentUserId
        // The selected look comes from the bookings: either half being in selectedDeskList is
        // enough, no coordinates are compared.
        val addToSelected = bookedDeskA in selectedDeskList || bookedDeskB in selectedDeskList

        val markedAsWFHB = bookedDeskB.wSTypeAlreadyBooked
        val markedAsWFHA = bookedDeskA.wSTypeAlreadyBooked

        val disableVisibilityA = bookedDeskA.isDeskAndWorkStatusHidden
        val disableVisibilityB = bookedDeskB.isDeskAndWorkStatusHidden

        // In the same-user case the icons of A and B come from the identical expression, built on
        // A's flags only. Otherwise the first matching branch wins: both visible, then either half
        // with wSTypeAlreadyBooked, then both hidden from another user, then only A hidden, then
        // only B. Example: A hidden, B visible, neither the current user nor wSTypeAlreadyBooked
        // gives the fourth branch.
        val iconDeskA: Int =
            if (hasDeskInSlot) {
                if (disableVisibilityA && isCurrentUserA.not() && markedAsWFHA.not() && userIdA != -11) {
                    if (addToSelected) 2131231113 else 2131231002
                } else {
                    if (addToSelected) 2131231006 else 2131231258
                }
            } else {
                when {
                    disableVisibilityA.not() && disableVisibilityB.not() -> if (addToSelected) 2131230945 else 2131230951
                    markedAsWFHA || markedAsWFHB -> if (addToSelected) 2131230945 else 2131230951
                    disableVisibilityA && disableVisibilityB && !isCurrentUserA && !isCurrentUserB ->
                        if (addToSelected) 2131231116 else 2131231000
                    disableVisibilityA && !isCurrentUserA -> if (addToSelected) 2131231118 else 2131231004
                    disableVisibilityB && !isCurrentUserB -> if (addToSelected) 2131231117 else 2131231003
                    else -> if (addToSelected) 2131230945 else 2131230951
                }
            }

        // Theme order for half A: the current user's fixed theme, then hidden bookings of others
        // (Int.MAX_VALUE), then an empty half, then a booker outside the team (Int.MAX_VALUE), and
        // only then the booker's own id.
        val themeDeskA = when {
            isCurrentUserA -> ContextThemeWrapper(context, 2132017868).theme
            disableVisibilityA && userIdA != -11 -> UiUtils.getTheme(Int.MAX_VALUE, context)
            // For an empty half A, Int.MIN_VALUE is used only when the user holds no own morning
            // booking and the slot is not Evening; otherwise Int.MAX_VALUE.
            bookedDeskA == emptyDesk ->
                if (ownBookingA == emptyDesk && slot.type != BookingType.Evening) {
                    UiUtils.getTheme(Int.MIN_VALUE, context)
                } else {
                    UiUtils.getTheme(Int.MAX_VALUE, context)
                }
            userIdA != -11 && !isValidA -> UiUtils.getTheme(Int.MAX_VALUE, context)
            else -> UiUtils.getTheme(userIdA, context)
        }
        val deskA = ResourcesCompat.getDrawable(resources, iconDeskA, themeDeskA)
        deskA?.setBounds(0, 0, iconSize, iconSize)

        // Mirrors iconDeskA with B-side drawables in the first, second and last split branches;
        // the hidden-state branches pick the same drawables as for A.
        val iconDeskB: Int =
            if (hasDeskInSlot) {
                if (disableVisibilityA && isCurrentUserA.not() && markedAsWFHA.not() && userIdA != -11) {
                    if (addToSelected) 2131231113 else 2131231002
                } else {
                    if (addToSelected) 2131231006 else 2131231258
                }
            } else {
                when {
                    disableVisibilityA.not() && disableVisibilityB.not() -> if (addToSelected) 2131231094 else 2131230953
                    markedAsWFHA || markedAsWFHB -> if (addToSelected) 2131231094 else 2131230953
                    disableVisibilityA && disableVisibilityB && !isCurrentUserA && !isCurrentUserB ->
                        if (addToSelected) 2131231116 else 2131231000
                    disableVisibilityA && !isCurrentUserA -> if (addToSelected) 2131231118 else 2131231004
                    disableVisibilityB && !isCurrentUserB -> if (addToSelected) 2131231117 else 2131231003
                    else -> if (addToSelected) 2131231094 else 2131230953
                }
            }

        // Unlike half A, an empty half B ignores the slot type: Int.MAX_VALUE when the user has an
        // own evening booking, Int.MIN_VALUE otherwise.
        val themeDeskB = when {
            isCurrentUserB -> ContextThemeWrapper(context, 2132017867).theme
            disableVisibilityB && userIdB != -11 -> UiUtils.getTheme(Int.MAX_VALUE, context)
            bookedDeskB == emptyDesk ->
                if (ownBookingB != emptyDesk) {
                    UiUtils.getTheme(Int.MAX_VALUE, context)
                } else {
                    UiUtils.getTheme(Int.MIN_VALUE, context)
                }
            userIdB != -11 && !isValidB -> UiUtils.getTheme(Int.MAX_VALUE, context)
            else -> UiUtils.getTheme(userIdB, context)
        }
        val deskB = ResourcesCompat.getDrawable(resources, iconDeskB, themeDeskB)
        deskB?.setBounds(0, 0, iconSize, iconSize)

        // LayerDrawable draws deskA first and deskB on top of it, both with the same iconSize
        // bounds.
        val layerDrawable = LayerDrawable(arrayOf(deskA, deskB))
        val firstNameDeskA = bookedDeskA.firstName
        if (hasDeskInSlot) {
            // Both ids are equal here, so testing userIdB against -11 is the same as testing
            // userIdA. Initials are blank when another user's booking is hidden, otherwise the
            // first letters of the first and last name, e.g. Ana Ruiz gives AR.
            val initials = if (!isCurrentUserA && userIdB != -11 && disableVisibilityA) {
                ""
            } else {
                (firstNameDeskA.firstOrNull()?.toString() ?: "") + (bookedDeskA.lastName.firstOrNull()?.toString() ?: "")
            }
            val specialIcon = SpannableString(initials.uppercase(Locale.getDefault()))
            // Colour and theme ids: a valid team member uses their own id, another booker
            // Int.MAX_VALUE; the current user or -11 gets Int.MIN_VALUE for the colour resource
            // but -11 for the theme.
            val colorUserId = if (!isCurrentUserA && userIdA != -11) {
                if (isValidA) userIdA else Int.MAX_VALUE
            } else {
                Int.MIN_VALUE
            }
            val themeUserId = if (!isCurrentUserA && userIdA != -11) {
                if (isValidA) userIdA else Int.MAX_VALUE
            } else {
                -11
            }
            val color = ResourcesCompat.getColor(
                resources,
                UiUtils.getColorRes(colorUserId),
                UiUtils.getTheme(themeUserId, context)
            )
            // The span covers the whole string, so both letters share one colour.
            specialIcon.setSpan(ForegroundColorSpan(color), 0, initials.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return NTuple6(isValidA, isValidB, layerDrawable, specialIcon, userIdA, userIdB)
        }

        // Each half contributes its part: firstPart is the initial plus a space, or three spaces;
        // secondPart is a space plus the initial, or three spaces. Example: Ana and Ben give A,
        // two spaces, B; a blanked A gives four spaces and B.
        var secondPart = "   "
        // Reads as (another user and hidden) or blank name, so a blank first name blanks half A
        // even for the current user.
        val firstPart = if (!isCurrentUserA && disableVisibilityA || firstNameDeskA.isBlank()) {
            "   "
        } else {
            "${firstNameDeskA.firstOrNull()} "
        }
        // The evening initial shows for the current user or a visible booking, and only when the
        // first name is not blank.
        if (isCurrentUserB || !disableVisibilityB) {
            val firstNameDeskB = bookedDeskB.firstName
            if (!firstNameDeskB.isBlank()) {
                secondPart = " " + (firstNameDeskB.firstOrNull()?.toString() ?: "")
            }
        }
        val initials = firstPart + secondPart
        val specialIcon = SpannableString(initials.uppercase(Locale.getDefault()))
        // The first character takes A's colour and the last character B's; when a half is blanked
        // that character is a space, so only the visible initial shows colour.
        if (initials.isNotEmpty()) {
            val colorA = ResourcesCompat.getColor(
                resources,
                UiUtils.getColorRes(
                    if (!isCurrentUserA && userIdA != -11) {
                        if (isValidA) userIdA else Int.MAX_VALUE
                    } else {
                        Int.MIN_VALUE
                    }
                ),
                UiUtils.getTheme(
                    if (!isCurrentUserA && userIdA != -11) {
                        if (isValidA) userIdA else Int.MAX_VALUE
                    } else {
                        -11
                    },
                    context
                )
            )
            specialIcon.setSpan(ForegroundColorSpan(colorA), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorB = ResourcesCompat.getColor(
                resources,
                UiUtils.getColorRes(
                    if (!isCurrentUserB && userIdB != -11) {
                        if (isValidB) userIdB else Int.MAX_VALUE
                    } else {
                        Int.MIN_VALUE
                    }
                ),
                UiUtils.getTheme(
                    if (!isCurrentUserB && userIdB != -11) {
                        if (isValidB) userIdB else Int.MAX_VALUE
                    } else {
                        -11
                    },
                    context
                )
            )
            specialIcon.setSpan(
                ForegroundColorSpan(colorB),
                initials.length - 1,
                initials.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return NTuple6(isValidA, isValidB, layerDrawable, specialIcon, userIdA, userIdB)
    }

    fun addDeskViews(
        imgBinding: DetailScreenBinding,
        plan: FloorPlan,
        desks: List<Desk>,
        teamMembers: List<TeamMember>,
        bookingPeriod: BookingPeriod,
        currentUserId: Int,
        selectedDeskItem: ResourceCoordinates,
        selectedDeskList: List<Desk>,
        slot: LocalDateSlot,
        currentUserBookings: List<Desk>,
    ) {
        // Old markers are cleared first, so even the early returns below leave no stale markers.
        // The method then stops if the plan has no coordinates, the image is not ready, or
        // currentUserId is -1.
        imgBinding.contentContainer.removeAllViews()
        if (plan.coordinates.isEmpty()) {
            return
        }
        val imageView = imgBinding.zoomImageView
        if (!imageView.isReady) {
            return
        }
        if (currentUserId == -1) {
            return
        }
        val context = requireContext()
        val iconSize = context.resources.getDimension(2131165373).toInt()
        // Uses the hour in the device's default zone: 12:00 and later count as afternoon, 11:59
        // does not. It picks the open icons for half-day periods and, in the fallback branch
        // below, the icons for the user's own half bookings.
        val isAfternoon = ZonedDateTime.now(ZoneId.of(TimeZone.getDefault().id)).hour >= 12
        // Half-day periods load distinct morning, evening and open drawables; other periods reuse
        // one drawable for these roles.
        val isHalfDay = bookingPeriod == BookingPeriod.HalfDay

        // Stops without adding any marker if one of the icons is missing.
        val ownIcon = FragmentUtils.drawable(context, 2131231144) ?: return
        ownIcon.setBounds(0, 0, iconSize, iconSize)
        val ownSelectedIcon = FragmentUtils.drawable(context, 2131231145) ?: return
        ownSelectedIcon.setBounds(0, 0, iconSize, iconSize)
        val freeIcon = FragmentUtils.drawable(context, 2131231138) ?: return
        freeIcon.setBounds(0, 0, iconSize, iconSize)
        val freeSelectedIcon = FragmentUtils.drawable(context, 2131231123) ?: return
        freeSelectedIcon.setBounds(0, 0, iconSize, iconSize)
        val morningBookedIcon = FragmentUtils.drawable(context, if (isHalfDay) 2131231024 else 2131230950) ?: return
        morningBookedIcon.setBounds(0, 0, iconSize, iconSize)
        val morningBookedSelectedIcon = FragmentUtils.drawable(context, if (isHalfDay) 2131231115 else 2131231146) ?: return
        morningBookedSelectedIcon.setBounds(0, 0, iconSize, iconSize)
        val eveningBookedIcon = FragmentUtils.drawable(context, if (isHalfDay) 2131231023 else 2131230950) ?: return
        eveningBookedIcon.setBounds(0, 0, iconSize, iconSize)
        val eveningBookedSelectedIcon = FragmentUtils.drawable(context, if (isHalfDay) 2131231114 else 2131231146) ?: return
        eveningBookedSelectedIcon.setBounds(0, 0, iconSize, iconSize)
        val openIcon = FragmentUtils.drawable(
            context,
            if (isHalfDay) (if (!isAfternoon) 2131230952 else 2131231024) else 2131230950
        ) ?: return
        openIcon.setBounds(0, 0, iconSize, iconSize)
        val openSelectedIcon = FragmentUtils.drawable(
            context,
            if (isHalfDay) (if (!isAfternoon) 2131231026 else 2131231115) else 2131231146
        ) ?: return
        openSelectedIcon.setBounds(0, 0, iconSize, iconSize)
        val firstStateIcon = FragmentUtils.drawable(context, 2131230998) ?: return
        firstStateIcon.setBounds(0, 0, iconSize, iconSize)
        val firstStateSelectedIcon = FragmentUtils.drawable(context, 2131231112) ?: return
        firstStateSelectedIcon.setBounds(0, 0, iconSize, iconSize)
        val thirdStateIcon = FragmentUtils.drawable(context, 2131231016) ?: return
        thirdStateIcon.setBounds(0, 0, iconSize, iconSize)
        val thirdStateSelectedIcon = FragmentUtils.drawable(context, 2131231017) ?: return
        thirdStateSelectedIcon.setBounds(0, 0, iconSize, iconSize)

        // Own bookings use this fixed theme; a single click listener instance serves every marker
        // and receives the full desk list.
        val currentUserTheme = ContextThemeWrapper(context, 2132017868).theme
        val clickListener = DeskTagClickListener(desks, this, imgBinding, currentUserId)
        // Coordinates with x or y equal to 0 count as not placed and get no marker, e.g. (0, 250)
        // is skipped.
        val placedCoordinates = plan.coordinates.filter { it.xPos != 0 && it.yPos != 0 }
        for (coords in placedCoordinates) {
            // Bookings match the marker through deskId equal to the coordinate id as Int; bookings
            // of type None are ignored.
            val deskBookings = desks.filter {
                it.deskId == coords.id.toInt() && it.bookingType != BookingType.None
            }
            // The user's own half bookings on this resource: an AllDay booking counts for both
            // halves unless its userId is -11.
            val ownMorning = currentUserBookings.filter { it.resourceId == coords.resourceId }
                .firstOrNull {
                    it.bookingType == BookingType.Morning || (it.bookingType == BookingType.AllDay && it.userId != -11)
                } ?: SampleData.emptyBooking
            val ownEvening = currentUserBookings.filter { it.resourceId == coords.resourceId }
                .firstOrNull {
                    it.bookingType == BookingType.Evening || (it.bookingType == BookingType.AllDay && it.userId != -11)
                } ?: SampleData.emptyBooking
            // The first Morning or AllDay booking fills the morning, so an AllDay booking appears
            // as both morning and evening. A missing half becomes SampleData.emptyBooking.
            val morningBooking = deskBookings.firstOrNull {
                it.bookingType == BookingType.Morning || it.bookingType == BookingType.AllDay
            } ?: SampleData.emptyBooking
            val eveningBooking = deskBookings.firstOrNull {
                it.bookingType == BookingType.Evening || it.bookingType == BookingType.AllDay
            } ?: SampleData.emptyBooking
            // The team member comes from the morning booker when there is one, else from the
            // evening booker, else SampleData.emptyTeamMember.
            val member = if (morningBooking != SampleData.emptyBooking) {
                teamMembers.firstOrNull { it.userId == morningBooking.userId } ?: SampleData.emptyTeamMember
            } else {
                teamMembers.firstOrNull { it.userId == eveningBooking.userId } ?: SampleData.emptyTeamMember
            }
            // Theme id: Int.MIN_VALUE with no morning booking, Int.MAX_VALUE when it is hidden or
            // its booker is not on the team, otherwise the member's id.
            val memberTheme = UiUtils.getTheme(
                if (morningBooking == SampleData.emptyBooking) {
                    Int.MIN_VALUE
                } else if (morningBooking.isDeskAndWorkStatusHidden || member == SampleData.emptyTeamMember) {
                    Int.MAX_VALUE
                } else {
                    member.userId
                },
                context
            )
            // Counts bookings with userId -11 as well as the current user's; it chooses the own
            // icons and triggers the zoom at the end of the loop.
            val hasOwnOrAnonymousBooking = deskBookings.any { it.userId == currentUserId || it.userId == -11 }
            val morningIsOwn = morningBooking.userId == currentUserId
            val eveningIsOwn = eveningBooking.userId == currentUserId
            val eveningUserId = eveningBooking.userId
            // The text theme prefers the user's own morning, then their own evening (a second
            // fixed theme), then another user's morning, then the evening booker's id.
            val textTheme = if (morningIsOwn) {
                currentUserTheme
            } else if (eveningIsOwn) {
                ContextThemeWrapper(context, 2132017867).theme
            } else if (morningBooking != SampleData.emptyBooking) {
                memberTheme
            } else {
                UiUtils.getTheme(eveningUserId, context)
            }
            // Each marker is a fresh MAMTextView on a context wrapped in that theme, so its text
            // and drawables resolve per desk.
            val view = MAMTextView(ContextThemeWrapper(context, textTheme))
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            view.gravity = Gravity.CENTER
            view.setOnClickListener(clickListener)
            val state = coords.state
            // Selection compares the whole ResourceCoordinates with selectedDeskItem by equality.
            val isSelected = coords == selectedDeskItem

            // Bookable desks fall into three cases: a half-day period with an assigned booking, an
            // all-day period with an assigned booking, and everything else. Non-bookable desks
            // only get the state icons or freeIcon.
            if (coords.isBookable) {
                // userId 0 counts as not assigned, so a desk whose bookings all carry 0 falls into
                // the last case.
                val hasAssignedBooking = deskBookings.any { it.userId != 0 }
                if (hasAssignedBooking && bookingPeriod == BookingPeriod.HalfDay) {
                    // Icons are chosen by ordinal: ordinals 0 and 2 keep fixed icons, so
                    // reordering DeskState changes which states get them.
                    when (state.ordinal) {
                        0 -> view.background = if (isSelected) firstStateSelectedIcon else firstStateIcon
                        2 -> view.background = if (isSelected) thirdStateSelectedIcon else thirdStateIcon
                        else -> {
                            // Any other ordinal gets the split marker, whose text holds the
                            // initials of both halves.
                            val marker = buildDeskMarker(
                                morningBooking,
                                eveningBooking,
                                teamMembers,
                                context,
                                iconSize,
                                currentUserId,
                                selectedDeskList,
                                ownMorning,
                                ownEvening,
                                slot
                            )
                            view.background = marker.third
                            view.text = marker.fourth
                        }
                    }
                } else if ((morningBooking != SampleData.emptyBooking || eveningBooking != SampleData.emptyBooking) &&
                    hasAssignedBooking && bookingPeriod == BookingPeriod.AllDay
                ) {
                    // These drawables are built per desk because their theme depends on the
                    // booker; own or -11 bookings take the user's theme.
                    val allDayIcon = ResourcesCompat.getDrawable(
                        context.resources,
                        if (hasOwnOrAnonymousBooking) 2131231144 else 2131231258,
                        if (hasOwnOrAnonymousBooking) currentUserTheme else memberTheme
                    )
                    allDayIcon?.setBounds(0, 0, iconSize, iconSize)
                    val allDaySelectedIcon = ResourcesCompat.getDrawable(
                        context.resources,
                        if (hasOwnOrAnonymousBooking) 2131231145 else 2131231006,
                        if (hasOwnOrAnonymousBooking) currentUserTheme else memberTheme
                    )
                    allDaySelectedIcon?.setBounds(0, 0, iconSize, iconSize)
                    val hiddenIcon = ResourcesCompat.getDrawable(context.resources, 2131231002, memberTheme)
                    hiddenIcon?.setBounds(0, 0, iconSize, iconSize)
                    val hiddenSelectedIcon = ResourcesCompat.getDrawable(context.resources, 2131231113, memberTheme)
                    hiddenSelectedIcon?.setBounds(0, 0, iconSize, iconSize)
                    val morningHidden = morningBooking.isDeskAndWorkStatusHidden
                    val eveningHidden = eveningBooking.isDeskAndWorkStatusHidden
                    // Order matters: own or -11 bookings first, then hidden halves without
                    // wSTypeAlreadyBooked, then the normal all-day icon.
                    view.background = when (state.ordinal) {
                        0 -> if (isSelected) firstStateSelectedIcon else firstStateIcon
                        2 -> if (isSelected) thirdStateSelectedIcon else thirdStateIcon
                        else -> if (hasOwnOrAnonymousBooking) {
                            if (isSelected) ownSelectedIcon else ownIcon
                        } else if (!morningBooking.wSTypeAlreadyBooked && !eveningBooking.wSTypeAlreadyBooked &&
                            (morningHidden || eveningHidden)
                        ) {
                            if (isSelected) hiddenSelectedIcon else hiddenIcon
                        } else if (isSelected) {
                            allDaySelectedIcon
                        } else {
                            allDayIcon
                        }
                    }
                    // Dirty and Inactive desks get no text; this test uses the enum values, while
                    // the icon uses ordinals.
                    if (state != DeskState.Dirty && state != DeskState.Inactive) {
                        val hasMember = member != SampleData.emptyTeamMember
                        val morningUserId = morningBooking.userId
                        val isOwnOrAnonymous = hasOwnOrAnonymousBooking || morningUserId == -11
                        var text = ""
                        // Reads as: no text when the booking is not own or -11 and either half is
                        // hidden. Otherwise the format string gets the first letters of the
                        // morning booker, or of the evening booker when the morning is empty, e.g.
                        // Ana Ruiz gives A and R.
                        if (!(!isOwnOrAnonymous && morningHidden || !isOwnOrAnonymous && eveningHidden)) {
                            text = if (morningBooking != SampleData.emptyBooking) {
                                getString(
                                    2131952124,
                                    morningBooking.firstName.firstOrNull() ?: "",
                                    morningBooking.lastName.firstOrNull() ?: ""
                                )
                            } else {
                                getString(
                                    2131952124,
                                    eveningBooking.firstName.firstOrNull() ?: "",
                                    eveningBooking.lastName.firstOrNull() ?: ""
                                )
                            }
                        }
                        val span = SpannableString(text.uppercase(Locale.getDefault()))
                        if (text.isNotEmpty()) {
                            // Colour resource id: Int.MIN_VALUE for own or -11 bookings, the
                            // booker's id for a team member, Int.MAX_VALUE for anyone else; the
                            // theme id uses -11 where the colour uses Int.MIN_VALUE.
                            val colorUserId = if (!isOwnOrAnonymous) {
                                if (hasMember) {
                                    if (morningBooking != SampleData.emptyBooking) morningUserId else eveningUserId
                                } else {
                                    Int.MAX_VALUE
                                }
                            } else {
                                Int.MIN_VALUE
                            }
                            val themeUserId = if (isOwnOrAnonymous) {
                                -11
                            } else if (hasMember) {
                                if (morningBooking != SampleData.emptyBooking) morningUserId else eveningUserId
                            } else {
                                Int.MAX_VALUE
                            }
                            val color = ResourcesCompat.getColor(
                                resources,
                                UiUtils.getColorRes(colorUserId),
                                UiUtils.getTheme(themeUserId, context)
                            )
                            span.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        view.text = span
                    }
                } else {
                    // Reached when the desk has no assigned booking or the period matches neither
                    // case above; the icon depends only on the user's own bookings and the time of
                    // day.
                    view.background = when (state.ordinal) {
                        0 -> if (isSelected) firstStateSelectedIcon else firstStateIcon
                        2 -> if (isSelected) thirdStateSelectedIcon else thirdStateIcon
                        else -> {
                            val resourceId = coords.resourceId
                            // ownMorning and ownEvening were already filtered to this resource, so
                            // the resourceId test repeats that filter.
                            val hasOwnMorning = ownMorning != SampleData.emptyBooking && ownMorning.resourceId == resourceId
                            val hasOwnEvening = ownEvening != SampleData.emptyBooking && ownEvening.resourceId == resourceId
                            // Traces: own morning and evening give freeIcon; only an own morning
                            // gives the morning icon before noon and the open icon after; only an
                            // own evening gives the evening icon before noon and freeIcon after;
                            // no own booking gives the open icon.
                            if (hasOwnMorning && hasOwnEvening) {
                                if (isSelected) freeSelectedIcon else freeIcon
                            } else if (ownEvening == SampleData.emptyBooking && hasOwnMorning) {
                                if (!isAfternoon) {
                                    if (isSelected) morningBookedSelectedIcon else morningBookedIcon
                                } else if (isSelected) {
                                    openSelectedIcon
                                } else {
                                    openIcon
                                }
                            } else if (ownMorning == SampleData.emptyBooking && hasOwnEvening) {
                                if (!isAfternoon) {
                                    if (isSelected) eveningBookedSelectedIcon else eveningBookedIcon
                                } else if (isSelected) {
                                    freeSelectedIcon
                                } else {
                                    freeIcon
                                }
                            } else if (isSelected) {
                                openSelectedIcon
                            } else {
                                openIcon
                            }
                        }
                    }
                }
            } else {
                // A non-bookable desk shows the state icons for ordinals 0 and 2 and freeIcon
                // otherwise, where selection is not shown.
                view.background = when (state.ordinal) {
                    0 -> if (isSelected) firstStateSelectedIcon else firstStateIcon
                    2 -> if (isSelected) thirdStateSelectedIcon else thirdStateIcon
                    else -> freeIcon
                }
            }

            // This tag is what positionDeskViews and showBookedDeskTooltip read to move or find
            // the marker.
            view.setTag(2131362815, coords)
            imgBinding.contentContainer.addView(view)
            // The indicator colour is the same on every pass and is resolved without a theme.
            val indicatorColor = ResourcesCompat.getColor(resources, 2131099859, null)
            imgBinding.loadingView.setIndicatorColor(indicatorColor)
            // A newly added view has not been measured yet, so the marker is centred by half of
            // iconSize instead. Example: iconSize 48 at point (300, 120) places it at (276, 96).
            imageView.sourceToViewCoord(coords.xPos.toFloat(), coords.yPos.toFloat())?.let { point ->
                val half = (iconSize shr 1).toFloat()
                view.x = point.x - half
                view.y = point.y - half
            }
            // With no desk selected, every desk holding an own or -11 booking gets the loading
            // view and a zoom animation, in plan order.
            if (selectedDeskItem == SampleData.emptyDeskStatus && hasOwnOrAnonymousBooking) {
                showLoadingAt(imgBinding, coords)
                animateToDesk(imgBinding, coords)
            }
        }
    }

    /** No desk is selected: the plan shows whole and the desk card none of its sections. */
    fun bindSelectedResource(imgBinding: DetailScreenBinding, selectedResource: ResourceCoordinates) {
        // animateToDesk zooms out only when selectedResource equals SampleData.emptyDeskStatus;
        // any other value centres the plan on that desk.
        animateToDesk(imgBinding, selectedResource)
        hideSeatViews(imgBinding.includedCard)
    }

    /**
     * The plan's desks, then the card of the tapped desk: who booked its morning and its afternoon;
     * a tap on either half opens that colleague's schedule (DeskSelectionClickListener).
     */
    fun updateWhoIsIn(
        imgBinding: DetailScreenBinding,
        plan: FloorPlan,
        desks: List<Desk>,
        teamMembers: List<TeamMember>,
        bookingPeriod: BookingPeriod,
        currentUserId: Int,
        selectedDeskItem: ResourceCoordinates,
        selectedDeskList: List<Desk>,
        slot: LocalDateSlot,
        currentUserBookings: List<Desk>,
    ) {
        // Markers are rebuilt first; then the card is reset and only halves present in
        // selectedDeskList are shown. An AllDay entry fills both halves, since both searches
        // accept it.
        addDeskViews(imgBinding, plan, desks, teamMembers, bookingPeriod, currentUserId, selectedDeskItem, selectedDeskList, slot, currentUserBookings)
        val card = imgBinding.includedCard
        hideSeatViews(card)
        selectedDeskList.firstOrNull { it.bookingType == BookingType.Morning || it.bookingType == BookingType.AllDay }
            ?.let { bindDeskInfo(it, teamMembers, currentUserId, card, false, false, false) }
        selectedDeskList.firstOrNull { it.bookingType == BookingType.Evening || it.bookingType == BookingType.AllDay }
            ?.let { bindMemberInfo(it, teamMembers, currentUserId, card, false, false, false) }
        // Index 0 belongs to the morning section and 1 to the evening one; the listeners are set
        // even when a section stays hidden.
        card.justDeskDetailsLayout.setOnClickListener(DeskSelectionClickListener(selectedDeskList, currentUserId, this, 0))
        card.maybeDeskDetailsLayout.setOnClickListener(DeskSelectionClickListener(selectedDeskList, currentUserId, this, 1))
    }

    /**
     * Fills the first half of the card from one booking; updateWhoIsIn passes the Morning or
     * AllDay entry with all three flags false. context?.getString yields null while the fragment
     * is detached, which leaves the status text null.
     */
    fun bindDeskInfo(
        desk: Desk,
        teamMembers: List<TeamMember>,
        currentUserId: Int,
        deskBinding: DeskInfoBinding,
        hideSection: Boolean,
        showAttendanceMarking: Boolean,
        disabledAttendanceMarking: Boolean,
    ) {
        val userId = desk.userId
        val isTeamDesk = teamMembers.any { it.userId == userId }
        val otherTeamMember: TeamMember = teamMembers.firstOrNull { it.userId == userId } ?: SampleData.emptyTeamMember
        val isCurrentUser = userId == currentUserId

        deskBinding.justDeskDetailsLayout.visibility = if (hideSection) View.GONE else View.VISIBLE

        // The name row shows only for a team member whose booking is not hidden.
        deskBinding.sectionName.visibility = when {
            isTeamDesk.not() -> View.GONE
            desk.isDeskAndWorkStatusHidden -> View.GONE
            else -> View.VISIBLE
        }

        deskBinding.textNameValue.text = desk.name
        val headerTitle = getString(2131951668)
        deskBinding.textHeader.text = headerTitle
        deskBinding.textStatus.visibility = View.VISIBLE

        // The first matching rule wins: a hidden booked desk reads as the user's own or as hidden;
        // userId 0 with disabled marking gets its own text; another user other than -11 shows a
        // name, from the team list when found, else from the booking; everything else, including
        // -11, uses the own text.
        deskBinding.textStatus.text = when {
            userId != 0 && desk.isDeskAndWorkStatusHidden ->
                if (isCurrentUser) context?.getString(2131952814) else context?.getString(2131952074)
            userId == 0 && isCurrentUser.not() && disabledAttendanceMarking -> context?.getString(2131952729)
            isCurrentUser.not() && userId != -11 -> context?.getString(
                2131952753,
                if (otherTeamMember != SampleData.emptyTeamMember) otherTeamMember.firstName else desk.firstName,
                if (otherTeamMember != SampleData.emptyTeamMember) otherTeamMember.lastName else desk.lastName
            )
            else -> context?.getString(2131952814)
        }

        // The manager title needs showAttendanceMarking and a visible booking by another user who
        // is neither -11 nor 0 with disabled marking.
        deskBinding.textManagerTitle.visibility = when {
            showAttendanceMarking.not() -> View.GONE
            desk.isDeskAndWorkStatusHidden -> View.GONE
            userId == 0 && isCurrentUser.not() && disabledAttendanceMarking -> View.GONE
            isCurrentUser -> View.GONE
            userId == -11 -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun showEmptyPlan(imgBinding: DetailScreenBinding) {
        // A new ARGB_8888 bitmap starts fully transparent, so the zoom view gets a blank 400 by
        // 400 image.
        val img = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        imgBinding.run {
            zoomImageView.setImage(ImageSource.bitmap(img))
            contentContainer.removeAllViews()
            loadingView.run {
                visibility = View.GONE
                // Clearing the tag stops positionTagView from moving the hidden loading view.
                setTag(2131362815, null)
            }
            planLayout.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            emptyImage.visibility = View.GONE
            titleView.text = getString(2131951914)
        }
    }

    /**
     * Same rules as bindDeskInfo, written to the second-half views; it differs in the header text
     * and in keeping the shared name when desk.name is blank.
     */
    fun bindMemberInfo(
        desk: Desk,
        teamMembers: List<TeamMember>,
        currentUserId: Int,
        deskBinding: DeskInfoBinding,
        hideSection: Boolean,
        showAttendanceMarking: Boolean,
        disabledAttendanceMarking: Boolean,
    ) {
        val userId = desk.userId
        val isTeamDesk = teamMembers.any { it.userId == userId }
        val otherTeamMember: TeamMember = teamMembers.firstOrNull { it.userId == userId } ?: SampleData.emptyTeamMember
        val isCurrentUser = userId == currentUserId

        deskBinding.maybeDeskDetailsLayout.visibility = if (hideSection) View.GONE else View.VISIBLE

        deskBinding.sectionNameSecondHalf.visibility = when {
            isTeamDesk.not() -> View.GONE
            desk.isDeskAndWorkStatusHidden -> View.GONE
            else -> View.VISIBLE
        }

        // textNameValue is shared with bindDeskInfo; since updateWhoIsIn binds the morning first,
        // a blank evening name leaves the morning's name in place.
        if (desk.name.isNotBlank()) {
            deskBinding.textNameValue.text = desk.name
        }
        val title = getString(2131952475)
        deskBinding.textHeaderSecondHalf.text = title
        deskBinding.textStatusSecondHalf.visibility = View.VISIBLE

        deskBinding.textStatusSecondHalf.text = when {
            userId != 0 && desk.isDeskAndWorkStatusHidden ->
                if (isCurrentUser) context?.getString(2131952814) else context?.getString(2131952074)
            userId == 0 && isCurrentUser.not() && disabledAttendanceMarking -> context?.getString(2131952729)
            isCurrentUser.not() && userId != -11 -> context?.getString(
                2131952753,
                if (otherTeamMember != SampleData.emptyTeamMember) otherTeamMember.firstName else desk.firstName,
                if (otherTeamMember != SampleData.emptyTeamMember) otherTeamMember.lastName else desk.lastName
            )
            else -> context?.getString(2131952814)
        }

        deskBinding.textManagerTitleSecondHalf.visibility = when {
            showAttendanceMarking.not() -> View.GONE
            desk.isDeskAndWorkStatusHidden -> View.GONE
            userId == 0 && isCurrentUser.not() && disabledAttendanceMarking -> View.GONE
            isCurrentUser -> View.GONE
            userId == -11 -> View.GONE
            else -> View.VISIBLE
        }
    }

    // Loads the plan image in the background and hands the result to the consumer on the main thread.
    fun loadDeskPlan(
        imgBinding: DetailScreenBinding,
        plan: FloorPlan,
        desks: List<Desk>,
        teamMembers: List<TeamMember>,
        bookingPeriod: BookingPeriod,
        currentUserId: Int,
        selectedDeskItem: ResourceCoordinates,
        selectedDeskList: List<Desk>,
        slot: LocalDateSlot,
        currentUserBookings: List<Desk>
    ) {
        // TaskCallable runs on AppSchedulers.io and the result is observed on the main scheduler,
        // where views may be touched; the cast gives the Single the element type Any.
        val task = TaskCallable(this, 7)
        val loading = Single.fromCallable(task as Callable<Any>).subscribeOn(AppSchedulers.io)
        val scheduler: Scheduler = MainScheduler.get()
        val single = loading.observeOn(scheduler)
        // The consumer receives every value needed to draw the plan once the image arrives;
        // failures go to TaggedFunctionAdapter instead.
        val consumer = WhoIsInImageConsumer(
            currentUserId,
            imgBinding,
            bookingPeriod,
            plan,
            slot,
            selectedDeskItem,
            this,
            desks,
            teamMembers,
            selectedDeskList,
            currentUserBookings
        )
        val errorConsumer = TaggedFunctionAdapter(this, 7)
        val observer = ConsumerSingleObserver(consumer, errorConsumer)
        single.subscribe(observer)
        // The observer goes into disposableHolder so that onDestroyView can dispose it.
        disposableHolder.add(observer)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Puts the desk tag (the loading view) on the user's own tapped desk, as addDeskViews does
         * for the desk of the user's booking; positionTagView keeps it there.
         */
        @JvmStatic
        fun setDeskTooltip(imgBinding: DetailScreenBinding, desk: ResourceCoordinates) {
            // Unlike showLoadingAt there is no isReady check: visibility and tag are set anyway,
            // and the position changes only when sourceToViewCoord returns a point, which it does
            // not before the image is ready.
            imgBinding.loadingView.apply {
                visibility = View.VISIBLE
                setTag(2131362815, desk)
                imgBinding.zoomImageView.sourceToViewCoord(desk.xPos.toFloat(), desk.yPos.toFloat())?.let {
                    // Same offset as positionTagView: the desk point lies one sixth of the way
                    // across the view.
                    x = it.x + (measuredWidth / 3) - (measuredWidth shr 1)
                    y = it.y + (measuredHeight / 3) - (measuredHeight shr 1)
                }
            }
        }

        /** Shows the tapped desk's name as a tooltip on its marker. */
        @JvmStatic
        fun showBookedDeskTooltip(imgBinding: DetailScreenBinding, desk: ResourceCoordinates) {
            // Finds the first marker whose tag equals the desk; if none matches, no tooltip is
            // shown.
            val markers = imgBinding.contentContainer
            for (index in 0 until markers.childCount) {
                val marker = markers.getChildAt(index)
                // Returns after the first match, so two markers tagged with equal coordinates give
                // only one tooltip.
                if (marker.getTag(2131362815) == desk) {
                    FragmentUtils.showTooltip(marker, desk.name)
                    return
                }
            }
        }
    }
}

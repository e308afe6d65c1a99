/*
 * Binds one team-invitation row. The `primaryModel` value supplies the title, the team title, a
 * composed caption, button visibility and divider state, and the `secondaryModel` value becomes
 * the handler behind three click listeners. Change notifications from the primary model set bits
 * in `dirtyFlags`, and `invalidateAll` sets a separate bit. `executeBindings` then takes and
 * clears all bits in one locked step, computes only the values whose masks match, and writes only
 * those views. Every read and write of `dirtyFlags` happens under the instance lock.
 */
package app.databinding

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.ixrania.condeco.R
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import compat.ColorResolver
import compat.ResourceHolder
import app.util.BindingAdapters
import utils.FragmentUtils
import app.cells.CellNorteVex
import java.util.Locale

/**
 * The views come from fixed slots of the `bindings` array. Slot 0 is the root layout and slots 1
 * to 6 go to the superclass in the order title, first button, second button, caption, subtitle,
 * divider.
 */
class TeamInvitationRowBinding private constructor(
    rootView: View,
    bindings: Array<Any?>
) : ButtonsBinding(
    null,
    rootView,
    bindings[1] as TextView,     //titleText
    bindings[4] as Button,       //firstButton
    bindings[5] as Button,        //secondButton
    bindings[3] as TextView,     //captionText
    bindings[2] as TextView,     //subtitleText
    bindings[6] as View           //divider
) {
    /**
     * The array is built with 8 slots, using the `viewsWithIds` table below to place views by id.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.k(rootView, 8, null, viewsWithIds))

    val rootLayout = bindings[0] as ConstraintLayout//rootLayout

    /**
     * This is a bit set of stale values. 0x1 means the whole primary model, 0x2 the secondary
     * model, 0x4 to 0x80 single primary fields (see `onPrimaryModelChanged`), and 0x100 means a
     * full invalidation. The initial -1 is replaced by 256 in `init`.
     */
    var dirtyFlags: Long = -1L

    /**
     * The three listeners are created lazily in `executeBindings` and then reused; only their
     * handler is swapped.
     */
    var firstButtonClickListener: RowClickListener? = null
    var secondButtonClickListener: RowClickListener? = null
    var rootClickListener: RowClickListener? = null

    /**
     * Clearing the view tags before `setRootTag` leaves only the root tagged. `invalidateAll`
     * queues a first full bind.
     */
    init {
        titleText.tag = null
        firstButton.tag = null
        secondButton.tag = null
        captionText.tag = null
        rootLayout.tag = null
        subtitleText.tag = null
        divider.tag = null

        setRootTag(rootView)
        invalidateAll()
    }

    override fun executeBindings() {
        // The flags are read and zeroed in one locked step, so a change that arrives during the
        // bind sets fresh bits for the next pass instead of being lost.
        val flags = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }

        val secondaryVar = secondaryModel
        val primaryVar = primaryModel

        var teamInvTitle: String? = null

        var dividerColor = 0

        var subTitle: CharSequence? = null
        var title: String? = null
        var buttonsVisibility: Int = View.VISIBLE
        var dividerVisibility: Int = View.VISIBLE

        // 0x1fd is the union of every primary bit (0x1, 0x4 to 0x80) plus 0x100. Each narrower
        // mask below combines one field bit with 0x1 and 0x100, so a whole-model change or an
        // invalidation recomputes every value.
        val primaryFlag = 0x1fdL and flags
        val colorFlag = 0x141L and flags
        if (primaryFlag != 0L) {
            if (colorFlag != 0L && primaryVar != null) {
                val context = primaryVar.context
                if (context != null) {
                    val lock = ResourceHolder.lock
                    // The color stays 0 when the model or its context is null, which later gives
                    // the divider a fully transparent `ColorDrawable`.
                    dividerColor = ColorResolver.getColor(context, 2131099842)
                }
            }
            // The divider becomes INVISIBLE whenever a primary model exists. It stays VISIBLE only
            // when the model is null.
            if ((0x181L and flags) != 0L) {
                if (primaryVar != null) {
                    dividerVisibility = View.INVISIBLE
                }
            }

            val captionFlag = 0x121L and flags
            // The buttons show only for a non-host whose status is NotResponded. Hosts and any
            // other status get GONE, and a null model keeps the VISIBLE default.
            if (captionFlag != 0L && primaryVar != null) {
                if (!primaryVar.norteVexRecords.isTeamHost) {
                    if (primaryVar.invitationStatus == TeamInvitationStatus.NotResponded) {
                        buttonsVisibility = View.VISIBLE
                    } else {
                        buttonsVisibility = View.GONE
                    }
                }else{
                    buttonsVisibility = View.GONE
                }
            }

            if ((0x105L and flags) != 0L && primaryVar != null) {
                val context = primaryVar.context
                title = if (context == null) {
                    ""
                } else {
                    // The string is lowercased and then only its first character is titlecased, so
                    // "TEAMS" becomes "Teams".
                    context.getString(R.string.teams).lowercase().replaceFirstChar { it1 ->
                        if (it1.isLowerCase()) it1.titlecase(
                            Locale.getDefault()
                        ) else it1.toString()
                    }
                }
            }
            if ((0x109L and flags) != 0L && primaryVar != null) {
                teamInvTitle = primaryVar.norteVexRecords.norteVexTitle
            }
            if ((0x111L and flags) != 0L && primaryVar != null) {
                val context = primaryVar.context
                if (context == null) {
                    subTitle = ""
                } else {
                    val spanableString = SpannableStringBuilder()
                    val invitation = primaryVar.norteVexRecords
                    var flrName = invitation.norteVexSpaceFloorName
                    // An empty floor name falls back to the formatted floor number. The floor text
                    // is capped at 20 characters and the location at 25, both through
                    // `FragmentUtils.truncate`.
                    if (flrName.isEmpty()) {
                        flrName = context.getString(R.string.spaces_floor_number, invitation.norteVexSpaceFloor)
                    }
                    if (flrName.length > 20) {
                        flrName = FragmentUtils.truncate(20, flrName)
                    }
                    val locationStr = if (invitation.norteVexLocationName.length > 25) FragmentUtils.truncate(25, invitation.norteVexLocationName) else invitation.norteVexLocationName
                    val defaultLocation = primaryVar.defaultLocation
                    // A host sees a count of accepted invitees over all invitees. For example, 3
                    // invitees with 2 Accepted pass 2 and 3 to the format string, followed by the
                    // floor. The location is added only when it differs from the model's default
                    // location id.
                    if(invitation.isTeamHost){
                        val acceptedList = invitation.inviteesRecords.filter{it.invitationStatus == TeamInvitationStatus.Accepted}
                        val acceptedStr = context.getString(
                            R.string.teams_attendees_status,
                            acceptedList.size,
                            invitation.inviteesRecords.size
                        )
                        spanableString.append(acceptedStr)
                        spanableString.append(", " + flrName)
                        if(invitation.norteVexLocation != defaultLocation.id)
                            spanableString.append(", " + locationStr)
                    } else {
                        // Branches follow the declaration order of TeamInvitationStatus
                        when(primaryVar.invitationStatus.ordinal){
                            0 -> {
                                spanableString.append(
                                    context.getString(
                                        R.string.teams_enrolled
                                    )
                                )
                            }
                            1 -> {
                                spanableString.append(
                                    context.getString(
                                        R.string.reservations_invitations
                                    )
                                )
                                spanableString.append(", ")
                                spanableString.append(flrName)
                                if(invitation.norteVexLocation != defaultLocation.id)
                                    spanableString.append(", " + locationStr)
                            }
                            // The floor text, and the location when it is not the default, is
                            // followed by three spaces. `iconIndex` is the last of those spaces.
                            // For example, "F1   " has `lastIndex` 4, and after the host name is
                            // appended the span covers index 4 up to 5.
                            2 -> {
                                spanableString.append(
                                    if(invitation.norteVexLocation == defaultLocation.id) "$flrName   " else "$flrName, $locationStr   "
                                )
                                // The host icon replaces the last of the trailing spaces
                                val iconIndex = spanableString.lastIndex
                                spanableString.append("  "+ invitation.teamHostUserName)
                                val size = context.resources.getDimension(R.dimen.icon_size_24)
                                // `ALIGN_CENTER` only exists from API 29 (Q), so older versions
                                // use baseline alignment.
                                val alignment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) DynamicDrawableSpan.ALIGN_CENTER else DynamicDrawableSpan.ALIGN_BASELINE
                                val drawable: Drawable? = com.bumptech.glide.d_2.k(context, 2131230990, size)
                                // When no drawable is returned, no span is set and the caption
                                // keeps plain spaces before the host name.
                                drawable?.let {
                                    spanableString.setSpan(
                                        ImageSpan(it, alignment),
                                        iconIndex,
                                        iconIndex + 1,
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                    )
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    subTitle = spanableString
                }
            }
        }

        val handlerFlag = 0x102L and flags
        var rootListener: RowClickListener? = null
        var firstButtonListener: RowClickListener? = null
        var secondButtonListener: RowClickListener? = null
        // If the secondary model is null while its bit is dirty, all three listeners stay null,
        // and the click handlers are cleared below.
        if (handlerFlag != 0L && secondaryVar != null) {
            // The integers 2, 0 and 1 are given to the root, first-button and second-button
            // listeners. Each listener is built once, cached in its field, and then only repointed
            // to the current `secondaryVar`.
            rootListener = rootClickListener ?: RowClickListener(2).also { rootClickListener = it }
            rootListener.handler = secondaryVar
            firstButtonListener = firstButtonClickListener ?: RowClickListener(0).also { firstButtonClickListener = it }
            firstButtonListener.handler = secondaryVar
            secondButtonListener = secondButtonClickListener ?: RowClickListener(1).also { secondButtonClickListener = it }
            secondButtonListener.handler = secondaryVar
        }

        // Each view write uses the same mask as the computation that produced its value, so views
        // whose bits are clean are not touched.
        if ((0x105L and flags) != 0L) {
            BindingAdapters.setText(titleText, title)
        }

        if((0x121L and flags) != 0L) {
            firstButton.visibility = buttonsVisibility
            secondButton.visibility = buttonsVisibility
        }

        if (handlerFlag != 0L) {
            firstButton.setOnClickListener(firstButtonListener)
            secondButton.setOnClickListener(secondButtonListener)
            rootLayout.setOnClickListener(rootListener)
        }

        if ((0x109L and flags) != 0L) {
            BindingAdapters.setText(subtitleText, teamInvTitle)
        }
        if ((0x111L and flags) != 0L) {
            BindingAdapters.setText(captionText, subTitle)
        }

        // 0x141 covers the color bit 0x40 together with 0x1 and 0x100.
        if ((0x141L and flags) != 0L) {
            divider.background = ColorDrawable(dividerColor)
        }
        if ((flags and 0x181L) != 0L) {
            divider.visibility = dividerVisibility
        }
    }

    /**
     * This returns true while any bit is set, including a pending full invalidation.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: 256 (0x100) alone already matches every mask in
            // `executeBindings`, so any bits set earlier add nothing.
            dirtyFlags = 256L
        }
        requestRebind()
    }

    /**
     * Only observable slot 0, the primary model, is handled. Any other slot reports no change.
     */
    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onPrimaryModelChanged(obj as CellNorteVex?, fieldId)
            }
        }
        return false
    }

    private fun onPrimaryModelChanged(
        primaryVar: CellNorteVex?,
        fieldId: Int
    ): Boolean {
        // Each known field id sets its own bit, and returning true signals that a rebind is
        // needed. Unknown field ids return false and leave the flags unchanged.
        when (fieldId) {

            // Field id 0 marks the whole model dirty. Bit 0x1 is part of every primary mask, so
            // every primary-derived value is recomputed.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L//whole model
                }
                return true
            }
            26 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L//title text
                }
                return true
            }
            141 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L//team day title
                }
                return true
            }

            59 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L//subtitle text
                }
                return true
            }

            35 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L//buttons visibility
                }
                return true
            }

            50 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L//divider color
                }
                return true
            }

            93 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L//divider visibility
                }
                return true
            }
        }
        return false
    }

    /**
     * This shared table maps one view id to binding slot 7. It is passed to the array builder in
     * the secondary constructor.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(2131362676, 7)
        }
    }

}

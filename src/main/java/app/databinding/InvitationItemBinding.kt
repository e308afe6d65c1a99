/*
 * Binds a NorteVexViewModel to one invitation card: title, location, date, host user name,
 * accepted count, host icon, and the accept, decline and status controls. onChangeVm turns each
 * bindable property id into one bit from 0x1 to 0x400 in dirtyFlags, and invalidateAll sets 0x800.
 * executeBindings copies and clears the mask, computes only the values whose mask shares a set
 * bit, and then writes them. Every write mask contains 0x1 and 0x800, so a field-0 change or a
 * full invalidation refreshes every view, while each other bit reaches exactly one view property.
 * The inviteesList RecyclerView is mapped here but receives no values from this class.
 */
package app.databinding

import app.util.BindingAdapters as TextViewBindings
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.NorteVexViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Positions in os follow mapBindings: 0 is the root NestedScrollView and 13 is inviteesList from
 * sViewIdsByResId. Slots 10 to 12 are located by id but are not passed to the base class.
 */
class InvitationItemBinding private constructor(
    view: View,
    os: Array<Any?>
) : BaseInvitationItemBinding(
    null,
    view,
    os[9] as TextView,
    os[13] as RecyclerView,
    os[7] as Button,
    os[8] as Button,
    os[1] as ImageView,
    os[5] as TextView,
    os[4] as TextView,
    os[3] as TextView,
    os[6] as TextView,
    os[2] as TextView
) {
    /**
     * Starts with all bits set, and the init block's invalidateAll then replaces it with 0x800.
     * Bits 0x1 to 0x400 come from onChangeVm.
     */
    var dirtyFlags: Long = -1L

    constructor(view: View) : this(view, bind(view))

    /**
     * Clears the layout tags that mapBindings used to locate each view, attaches this binding to
     * the root, and then schedules the first full bind.
     */
    init {
        acceptedText.tag = null
        acceptButton.tag = null
        declineButton.tag = null
        hostIcon.tag = null
        titleText.tag = null
        locationText.tag = null
        (os[0] as NestedScrollView).tag = null
        dateText.tag = null
        statusLabel.tag = null
        referenceText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val finalDirtyFlags: Long
        var textDate: String? = null
        var textReference: String? = null
        // The mask is read and cleared as one step relative to onChangeVm, so a change that
        // arrives mid-bind stays set for the next pass.
        synchronized(this) {
            finalDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val vm = viewModel
        val textLocation: String?
        val textTitle: String?
        val shouldShowAcceptedText: CharSequence?
        var statusLabelVisibility = 0
        var declineButtonVisibility = 0
        var titleVisibility = 0
        var hostIconVisibility = 0
        var acceptButtonVisibility = 0
        // 0xfff covers every bit. When none is set, the vals without defaults get null and every
        // write block below is skipped.
        if (finalDirtyFlags and 0xfffL != 0L) {
            // 8 and 0 are View.GONE and View.VISIBLE, so the title is hidden only when
            // norteVexTitle is empty. A null vm yields 0.
            titleVisibility =
                if (finalDirtyFlags and 0x841L != 0L && vm != null && vm.norteVexRecords.norteVexTitle.isEmpty()) 8 else 0

            // The host icon stays visible only for the team host: when isTeamHost is false the
            // value is 8, which is GONE.
            hostIconVisibility =
                if (finalDirtyFlags and 0x803L != 0L && vm != null && !vm.norteVexRecords.isTeamHost) 8 else 0

            // Uses norteVexLocationName, or unknown_location formatted with norteVexLocation when
            // the name is empty. The result is cut to 20 characters and followed by the floor
            // name, so a 26-character name keeps its first 20 characters, then ", " and floorName.
            // A null context gives an empty string.
            textLocation = if ((finalDirtyFlags and 0x811L != 0L) && vm != null) {
                val contextLocation = vm.context
                if (contextLocation == null) {
                    ""
                } else {
                    val value = vm.norteVexRecords.norteVexLocationName.ifEmpty {
                        contextLocation.getString(R.string.unknown_location, vm.norteVexRecords.norteVexLocation)
                    }
                    val maxLength = 20
                    val trimmed = if (value.length > maxLength) value.substring(0, 20) else value
                    "$trimmed, ${vm.norteVexRecords.floorName}"
                }
            } else null

            textTitle = if ((finalDirtyFlags and 0x821L != 0L) && vm != null) vm.norteVexRecords.norteVexTitle else null

            shouldShowAcceptedText = if ((finalDirtyFlags and 0xc01L != 0L) && vm != null) {
                val context = vm.context
                if (context == null) {
                    ""
                } else {
                    // Counts invitees whose status is Accepted and passes that count with the list
                    // size to invitees_accpeted. For example, 3 accepted out of 5 formats with 3
                    // and 5, and an empty list passes 0 and 0.
                    val acceptedCount = vm.norteVexRecords.inviteesRecords.count { it.invitationStatus == TeamInvitationStatus.Accepted }
                    val totalCount = vm.norteVexRecords.inviteesRecords.size
                    SpannableStringBuilder().apply { append(
                        context.getString(R.string.invitees_accpeted, acceptedCount,
                            totalCount
                        )
                    ) }
                }
            } else null

            // referenceText shows the host's user name.
            textReference = if ((finalDirtyFlags and 0x805L != 0L) && vm != null) vm.norteVexRecords.teamHostUserName else null

            // The status controls are only shown to invitees, depending on the invitation status
            statusLabelVisibility = if ((finalDirtyFlags and 0x881L != 0L) && vm != null) {
                // For a non-host, ordinal 0 shows only the accept button, ordinal 1 only the
                // decline button, ordinal 2 the label plus both buttons, and any other ordinal
                // hides all three. A host sees none of them.
                if (!vm.norteVexRecords.isTeamHost && vm.invitationStatus.ordinal == 2) 0 else 8
            } else {
                0
            }
            declineButtonVisibility = if ((finalDirtyFlags and 0xa01L != 0L) && vm != null) {
                val ordinal = vm.invitationStatus.ordinal
                if (!vm.norteVexRecords.isTeamHost && (ordinal == 1 || ordinal == 2)) 0 else 8
            } else {
                0
            }
            acceptButtonVisibility = if ((finalDirtyFlags and 0x901L != 0L) && vm != null) {
                val ordinal = vm.invitationStatus.ordinal
                if (!vm.norteVexRecords.isTeamHost && (ordinal == 0 || ordinal == 2)) 0 else 8
            } else {
                0
            }

            // Formats the date with the pattern EEE, d MMM in the default locale and time zone,
            // giving a weekday abbreviation, the day number and a month abbreviation with no year.
            // A new SimpleDateFormat is built on every bind, and a null context gives an empty
            // string.
            textDate = if ((finalDirtyFlags and 0x809L != 0L) && vm != null) {
                if (vm.context == null) {
                    ""
                } else {
                    val format: DateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
                    format.timeZone = TimeZone.getDefault()
                    format.format(vm.norteVexRecords.date)
                }
            } else null
        } else {
            textLocation = null
            textTitle = null
            shouldShowAcceptedText = null
        }
        // Each write is guarded by the same mask that computed its value, so a value that was left
        // at its default is never written.
        if (finalDirtyFlags and 0xc01.toLong() != 0L) {
            TextViewBindings.setText(acceptedText, shouldShowAcceptedText)
        }
        if (finalDirtyFlags and 0x901.toLong() != 0L) {
            acceptButton.visibility = acceptButtonVisibility
        }
        if (finalDirtyFlags and 0xa01.toLong() != 0L) {
            declineButton.visibility = declineButtonVisibility
        }
        if (finalDirtyFlags and 0x803.toLong() != 0L) {
            hostIcon.visibility = hostIconVisibility
        }
        if (finalDirtyFlags and 0x821.toLong() != 0L) {
            TextViewBindings.setText(titleText, textTitle)
        }
        if (finalDirtyFlags and 0x841.toLong() != 0L) {
            titleText.visibility = titleVisibility
        }
        if (finalDirtyFlags and 0x811L != 0L) {
            TextViewBindings.setText(locationText, textLocation)
        }
        if (finalDirtyFlags and 0x809L != 0L) {
            TextViewBindings.setText(dateText, textDate)
        }
        if (finalDirtyFlags and 0x881.toLong() != 0L) {
            statusLabel.visibility = statusLabelVisibility
        }
        if (finalDirtyFlags and 0x805L != 0L) {
            TextViewBindings.setText(referenceText, textReference)
        }
    }

    /**
     * Reports only this binding's own mask.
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
            // 2048 is 0x800, a bit that every write mask contains, so the next executeBindings
            // refreshes every bound view.
            dirtyFlags = 2048
        }
        requestRebind()
    }

    /**
     * Only local field 0, the view model, is observed, and any other local field returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeVm(`object` as NorteVexViewModel?, fieldId)
    }

    // Field ids are the view model's bindable property ids
    private fun onChangeVm(vm: NorteVexViewModel?, fieldId: Int): Boolean {
        // Each handled id maps to one bit: 0→0x1, 33→0x2, 141→0x4, 136→0x8, 139→0x10, 138→0x20,
        // 60→0x40, 137→0x80, 28→0x100, 30→0x200 and 12→0x400. For example, id 138 sets 0x20, which
        // only the titleText text mask 0x821 contains. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 0)
            }
            return true
        }
        if (fieldId == 33) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 1)
            }
            return true
        }
        if (fieldId == 141) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 2)
            }
            return true
        }
        if (fieldId == 136) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 3)
            }
            return true
        }
        if (fieldId == 139) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 4)
            }
            return true
        }
        if (fieldId == 138) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 5)
            }
            return true
        }
        if (fieldId == 60) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 6)
            }
            return true
        }
        if (fieldId == 137) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 7)
            }
            return true
        }
        if (fieldId == 28) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 8)
            }
            return true
        }
        if (fieldId == 30) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 9)
            }
            return true
        }
        if (fieldId == 12) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 10)
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * Maps view resource ids to their slots in the mapBindings array for views that are found
         * by id rather than by binding tag. It is filled once, in the companion init.
         */
        val sViewIdsByResId = SparseIntArray()

        private fun bind(view: View): Array<Any?> {
            // Reserves 14 slots, of which 10 to 13 are filled through sViewIdsByResId.
            return ViewDataBinding.mapBindings(null, view, 14, null, sViewIdsByResId)
        }

        init {
            sViewIdsByResId.put(R.id.eventEdited, 10)
            sViewIdsByResId.put(R.id.barrier, 11)
            sViewIdsByResId.put(R.id.middleSpace, 12)
            sViewIdsByResId.put(R.id.inviteesList, 13)
        }
    }
}

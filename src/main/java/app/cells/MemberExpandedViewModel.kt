/*
 * Holds one team member's attendance record and member data for the expanded row, and picks which
 * of the two supplies the name and theme. Both getters fall back to teamMember when the attendance
 * equals SampleData.emptyAttendanceEntry. The view holder assigns the context at bind time, and
 * the context counts in equality and hashing.
 */
package app.cells

import android.content.Context
import android.content.res.Resources
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.SampleData
import app.model.TeamMemberOfficeRecords
import app.ui.resolveTheme
import com.ixrania.condeco.domain.TeamMember

class MemberExpandedViewModel(
    val attendance: TeamMemberOfficeRecords,
    val teamMember: TeamMember
) : BaseObservable(), CellItem {
    /**
     * This is null until the model is bound, and theme returns null while it is unset.
     */
    var context: Context? = null
    override val layoutId: Int
        get() = R.layout.booking_recycler_item

    val displayName: CharSequence
        get() {
            val emptyEntry = SampleData.emptyAttendanceEntry
            // For example, an attendance equal to the empty entry with a team member named A B
            // yields "A B" from teamMember rather than from the attendance record.
            return if (attendance != emptyEntry) {
                "${attendance.firstName} ${attendance.lastName}"
            } else {
                "${teamMember.firstName} ${teamMember.lastName}"
            }
        }
    val theme: Resources.Theme?
        get() {
            val ctx = context ?: return null
            val emptyEntry = SampleData.emptyAttendanceEntry
            return if (attendance != emptyEntry) {
                attendance.userId.resolveTheme(ctx)
            } else {
                teamMember.userId.resolveTheme(ctx)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val model = other as MemberExpandedViewModel
        return when {
            attendance != model.attendance -> {
                false
            }
            teamMember != model.teamMember -> {
                false
            }
            else -> {
                // Because the context counts here, two models with identical data compare unequal
                // while one is unbound and the other is bound.
                context == model.context
            }
        }
    }

    override fun hashCode(): Int {
        var result = attendance.hashCode()
        result = 31 * result + teamMember.hashCode()
        // The fields fold with a multiplier of 31 in the same order that equals checks them, and a
        // null context contributes 0.
        return 31 * result + (context?.hashCode() ?: 0)
    }
}

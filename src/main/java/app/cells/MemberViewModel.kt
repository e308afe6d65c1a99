/*
 * Row model for a team member. Every field defaults to a SampleData entry or false, so a bare
 * instance can be built. The layout id switches on expanded, the description joins the attendance
 * record's first and last names, and equality and hashing cover all four data fields plus the
 * context that the view holder assigns at bind time.
 */
package app.cells

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.SampleData
import app.model.TeamMemberOfficeRecords
import com.ixrania.condeco.domain.TeamMember

class MemberViewModel(
    val attendance: TeamMemberOfficeRecords = SampleData.emptyAttendanceEntry,
    val highlighted: Boolean = false,
    val expanded: Boolean = false,
    val selectedTeamMember: TeamMember = SampleData.emptyTeamMember
) : BaseObservable(), CellItem {
    var context: Context? = null
    override val layoutId: Int
        get() = if (expanded) R.id.team_member_item_expanded else R.id.team_member_item

    val description: CharSequence
        get() {
            // For example, first name A and last name B give "A B". No trimming is done, so an
            // empty first name leaves a leading space.
            val formattedName = attendance.firstName
            val builder = SpannableStringBuilder()
            builder.append(formattedName)
                .append(" " + attendance.lastName)
            return builder
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val model = other as MemberViewModel
        return when {
            attendance != model.attendance -> {
                false
            }
            highlighted != model.highlighted -> {
                false
            }
            expanded != model.expanded -> {
                false
            }
            selectedTeamMember != model.selectedTeamMember -> {
                false
            }
            // A freshly built model with a null context compares unequal to the same data once
            // that data is bound to a context.
            context != model.context -> {
                false
            }
            else -> {
                true
            }
        }
    }

    override fun hashCode(): Int {
        // The fields fold with a multiplier of 31 in the same order that equals checks them, and a
        // null context adds 0.
        var result = attendance.hashCode()
        result = 31 * result + highlighted.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + selectedTeamMember.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }
}

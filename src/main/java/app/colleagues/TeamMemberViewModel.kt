/*
 * Holds one team member plus display flags for a desk_item row, with visibilities read through
 * data binding. The context is assigned by the view holder during bind and takes part in equals
 * and hashCode, so two models for the same member compare equal only when bound to the same
 * context or both unbound.
 */
package app.colleagues

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import com.ixrania.condeco.domain.TeamMember

class TeamMemberViewModel(
    val teamMember: TeamMember,
    val isSelected: Boolean = false,
    val isHighlighted: Boolean = false,
    val isEnabled: Boolean = false,
    val showCheck: Boolean = false,
    val hideInfo: Boolean = false,
    val isCurrentUser: Boolean = false,
) : BaseObservable(), CellItem {
    /**
     * Null until bindData sets it; changing it while the model sits in a hashed collection changes
     * its hash.
     */
    var context: Context? = null

    override val layoutId: Int
        get() = R.layout.desk_item

    /**
     * Add button is visible for a selected or highlighted member that is not a team member
     * @return visibility add button
     */
    fun getMemberVisibility(): Int {
        // Check if not a team member and is selected or highlighted.
        return if (!teamMember.isTeamMember && (isSelected || isHighlighted)) {
            // A member not yet in the team shows the add button when selected or highlighted; e.g.
            // isTeamMember false with isHighlighted true gives VISIBLE, while any team member
            // gives GONE.
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Shows the check box when checking is on and info is not hidden
     * @return checkbox visibility
     */
    fun getCheckVisibility(): Int =
        if (showCheck && !hideInfo) {
            // showCheck true with hideInfo true still yields GONE.
            View.VISIBLE
        } else {
            View.GONE
        }

    /**
     * Requires an exact class match, so a subclass instance never equals this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != TeamMemberViewModel::class.java) {
            return false
        }

        other as TeamMemberViewModel

        if (teamMember != other.teamMember) {
            return false
        }
        if (isSelected != other.isSelected) {
            return false
        }
        if (isHighlighted != other.isHighlighted) {
            return false
        }
        if (isEnabled != other.isEnabled) {
            return false
        }
        if (showCheck != other.showCheck) {
            return false
        }
        if (hideInfo != other.hideInfo) {
            return false
        }
        if (isCurrentUser != other.isCurrentUser) {
            return false
        }
        if (context != other.context) {
            return false
        }
        if (getMemberVisibility() != other.getMemberVisibility()) {
            return false
        }
        // Both sides map isSelected to VISIBLE or GONE, so this matches the earlier isSelected
        // comparison.
        if (
            (if (isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }) != (
                if (other.isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                )
        ) {
            return false
        }
        if (getCheckVisibility() != other.getCheckVisibility()) {
            return false
        }
        if (isCurrentUser != other.isCurrentUser) {
            return false
        }
        return true
    }

    /**
     * Combines the seven constructor fields and the context with the 31 multiplier; every hashed
     * field is also compared in equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = teamMember.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isHighlighted.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + showCheck.hashCode()
        result = 31 * result + hideInfo.hashCode()
        result = 31 * result + isCurrentUser.hashCode()
        // A null context contributes 0.
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }

}

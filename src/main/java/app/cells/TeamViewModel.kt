/*
 * Cell model for a team's office records at one location, built from the records, an expected
 * member count, an expansion flag and the team members; it supplies the card_item layout and a
 * summary string.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.UserOfficeRecords
import com.ixrania.condeco.domain.TeamMember

class TeamViewModel(
        val attendance: UserOfficeRecords,
        val count: Int,
        val isExpanded: Boolean,
        val teamMembers: List<TeamMember>
) : BaseObservable(), CellItem {

    var context: Context? = null

    /**
     * Empty until context is set. When the record count equals count it formats
     * booked_all_in_location with the first record's location; otherwise booked_in_location, e.g.
     * 3 records and count 5 give arguments 3, 5 and the location. No records means an empty
     * location name.
     */
    val summary: String
        get() {
            return context?.run {
                if (attendance.myTeamOfficeRecordsList.size == count) {
                    getString(
                            R.string.booked_all_in_location,
                            attendance.myTeamOfficeRecordsList.firstOrNull()?.locationName
                                    ?: ""
                    )
                } else {
                    getString(
                            R.string.booked_in_location,
                            attendance.myTeamOfficeRecordsList.size,
                            count,
                            attendance.myTeamOfficeRecordsList.firstOrNull()?.locationName
                                    ?: ""
                    )
                }
            } ?: ""
        }

    override val layoutId: Int
        get() = R.layout.card_item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != TeamViewModel::class.java) return false

        other as TeamViewModel

        if (attendance != other.attendance) return false
        if (count != other.count) return false
        if (isExpanded != other.isExpanded) return false
        if (teamMembers != other.teamMembers) return false
        // Context is compared too, so models with the same data differ once bound to different
        // contexts; hashCode mirrors this, counting a null context as 0.
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        return (((attendance.hashCode() * 31 + count) * 31 + isExpanded.hashCode()) * 31 + teamMembers.hashCode()) * 31 + (context?.hashCode()
                ?: 0)
    }
}

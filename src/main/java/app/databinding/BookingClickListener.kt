/*
 * Routes a click on a team-member row to the holder's TeamMemberCallback. The integer fixed at
 * construction picks the behavior: 0 opens member info, and any other value toggles selection.
 * target must hold a TeamMemberViewHolder before a click arrives.
 */
package app.databinding

import android.view.View
import app.colleagues.NorteVexViewState
import app.colleagues.TeamMemberCallback
import app.colleagues.TeamMemberViewHolder
import app.colleagues.TeamMemberViewModel as TeamMemberViewState
import com.ixrania.condeco.domain.TeamMember

class BookingClickListener : View.OnClickListener {
    @JvmField
    var target: NorteVexViewState? = null
    @JvmField
    val clickAction: Int

    constructor(switchField : Int) {
        clickAction = switchField
    }

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // The cast throws if target is null or another NorteVexViewState. A null listener
                // or a null recordViewModel makes the click do nothing, in both branches.
                val holder = target as TeamMemberViewHolder
                val listener: TeamMemberCallback? = holder.listener

                if (listener != null) {
                    val member: TeamMemberViewState? = holder.binding.recordViewModel

                    if (member != null) {
                        // A member with hideInfo set ignores the info click.
                        if (!member.hideInfo) {
                            listener.onMemberInfoClicked(member.teamMember)
                        }
                    }
                }
            }
            else -> {
                val holder = target as TeamMemberViewHolder
                val listener: TeamMemberCallback? = holder.listener

                if (listener != null) {
                    val member: TeamMemberViewState? = holder.binding.recordViewModel

                    if (member != null) {
                        val selected = member.isHighlighted
                        val teamMember: TeamMember = member.teamMember
                        // isHighlighted is the current state, so the callback asks for the
                        // opposite: an unhighlighted member is selected and a highlighted one is
                        // deselected.
                        if (!selected) {
                            listener.onMemberSelected(teamMember)
                        } else {
                            listener.onMemberDeselected(teamMember)
                        }
                    }
                }
            }
        }
    }
}

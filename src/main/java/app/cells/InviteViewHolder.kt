/*
 * Builds the accessibility text for a team-invitation row and hands the row's data to its data
 * binding. The holder registers itself once as the binding's secondaryModel. Each bindData call
 * casts the item to CellNorteVex, gives it the view's context and sets it as primaryModel. The
 * row's description depends first on whether the user hosts the team, and otherwise on the
 * invitation status. The accept and decline buttons always get the same fixed descriptions.
 */
package app.cells

import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.ButtonsBinding
import app.utils.setAccessibilityText
import com.ixrania.condeco.domain.model.TeamInvitationStatus

class InviteViewHolder(
    override val viewBinding: ButtonsBinding,
    val listener: BookingsListListener?
) : BaseViewHolder(viewBinding.root), InvitationRowActions {
    /**
     * Runs once per holder, so secondaryModel stays this holder across recycling; only
     * primaryModel changes on each bind.
     */
    init {
        viewBinding.secondaryModel = this
    }

    override fun bindData(data: CellItem) {
        // Throws ClassCastException if this holder is bound to anything other than a CellNorteVex.
        val cellNorteVex = data as CellNorteVex
        val context = viewBinding.root.context
        // The cell gets the view's context before it is handed to the binding on the next line.
        cellNorteVex.context = context
        viewBinding.primaryModel = cellNorteVex

        // Hosts hear the title plus an accepted-of-total count. With three invitees of which two
        // are Accepted, the string gets 2 and 3; with no invitees it gets 0 and 0.
        viewBinding.root.contentDescription = if (cellNorteVex.norteVexRecords.isTeamHost) {
            context.getString(
                R.string.accessibility_message_for_booked_team, cellNorteVex.norteVexRecords.norteVexTitle
            ) + "," + " " + context.getString(
                R.string.accessibility_messsage_for_shared_pending_status,
                cellNorteVex.norteVexRecords.inviteesRecords.count { it.invitationStatus == TeamInvitationStatus.Accepted },
                cellNorteVex.norteVexRecords.inviteesRecords.size
            )
        } else {
            // Branches go by ordinal, not by enum constant, so reordering TeamInvitationStatus
            // changes which text is read. Any ordinal above 2 throws NoWhenBranchMatchedException.
            when (cellNorteVex.invitationStatus.ordinal) {
                // Ordinal 1 appends the accepted-status text after the shared title, host, floor
                // and location sentence.
                1 -> {
                    context.getString(
                        R.string.accessibility_messsage_for_shared_invitation_accepted,
                        cellNorteVex.norteVexRecords.norteVexTitle,
                        cellNorteVex.norteVexRecords.teamHostUserName,
                        cellNorteVex.norteVexRecords.norteVexSpaceFloorName.ifEmpty {
                            // Used only when the floor name is empty, and formats
                            // norteVexSpaceFloor instead.
                            context.getString(
                                R.string.accessibility_messsage_for_desk_desk_and_floor_text,
                                cellNorteVex.norteVexRecords.norteVexSpaceFloor
                            )
                        },
                        cellNorteVex.norteVexRecords.norteVexLocationName
                    ) + ", " + context.getString(R.string.accessibility_messsage_for_shared_invitation_accepted_status)
                }

                // Uses the same base sentence as the other branches but adds no status suffix.
                2 -> {
                    context.getString(
                        R.string.accessibility_messsage_for_shared_invitation_accepted,
                        cellNorteVex.norteVexRecords.norteVexTitle,
                        cellNorteVex.norteVexRecords.teamHostUserName,
                        cellNorteVex.norteVexRecords.norteVexSpaceFloorName.ifEmpty {
                            context.getString(
                                R.string.accessibility_messsage_for_desk_desk_and_floor_text,
                                cellNorteVex.norteVexRecords.norteVexSpaceFloor
                            )
                        },
                        cellNorteVex.norteVexRecords.norteVexLocationName
                    )
                }

                // Ordinal 0 appends the pending-status text instead of the accepted one.
                0 -> {
                    context.getString(
                        R.string.accessibility_messsage_for_shared_invitation_accepted,
                        cellNorteVex.norteVexRecords.norteVexTitle,
                        cellNorteVex.norteVexRecords.teamHostUserName,
                        cellNorteVex.norteVexRecords.norteVexSpaceFloorName.ifEmpty {
                            context.getString(
                                R.string.accessibility_messsage_for_desk_desk_and_floor_text,
                                cellNorteVex.norteVexRecords.norteVexSpaceFloor
                            )
                        },
                        cellNorteVex.norteVexRecords.norteVexLocationName
                    ) + ", " + context.getString(R.string.accessibility_messsage_for_shared_invitation_pending_status)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Button descriptions do not depend on host or status.
        viewBinding.firstButton.contentDescription = context.getString(R.string.accessibility_message_for_shared_accept)
        viewBinding.secondButton.contentDescription = context.getString(R.string.accessibility_message_for_shared_decline)
        viewBinding.root.setAccessibilityText(viewBinding.root.context.getString(R.string.accessibility_message_for_invitation_screen_collapse))

    }
}

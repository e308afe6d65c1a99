/*
 * Binds a TeamMemberViewModel into a DeskItemBinding row and, on large screens only, sets the
 * row's accessibility text. The binding's primaryModel is this holder, set once in init; bindData
 * then swaps in the view model and hands it the row's context. Spoken labels, tooltip and
 * announcements follow the model's isCurrentUser, isSelected, isHighlighted and hideInfo flags and
 * its check visibility.
 */
package app.colleagues

import android.view.View
import app.R
import utils.FragmentUtils
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.DeskItemBinding
import androidx.appcompat.widget.TooltipCompat as TooltipSupport

class TeamMemberViewHolder(
    val binding: DeskItemBinding,
    val listener: TeamMemberCallback?,
) : BaseViewHolder(binding.root), NorteVexViewState {

    init {
        binding.apply {
            primaryModel = this@TeamMemberViewHolder
        }
    }

    /**
     * Expects a TeamMemberViewModel; any other CellItem throws ClassCastException at this cast.
     */
    override fun bindData(data: CellItem) {
        val viewModel = data as TeamMemberViewModel

        with(binding.root.context) {
            viewModel.context = this
            binding.apply {
                this.recordViewModel = viewModel

                // Padding is reset on every bind, before the screen-size check, so it applies on
                // all screens.
                binding.colleaguesRequestText.setPadding(0, 0, 0, 0)
                if (FragmentUtils.isLargeScreen(this@with)) {
                    // Accessibility strings
                    val actionString =
                        if (viewModel.isCurrentUser) {
                            getString(R.string.hold_according)
                        } else {
                            getString(R.string.hold_team_member)
                        }
                    val tooltipString =
                        if (viewModel.isCurrentUser) {
                            getString(R.string.hold_to_change)
                        } else {
                            getString(R.string.hold_to_add)
                        }
                    // description of the team member
                    root.apply {
                        // The description is first name, a space, then last name; a selected
                        // member also gets a comma and the email appended.
                        contentDescription =
                            "${viewModel.teamMember.firstName} ${viewModel.teamMember.lastName}"
                                .let { content ->
                                    if (viewModel.isSelected) {
                                        content + ", " + viewModel.teamMember.email
                                    } else {
                                        content
                                    }
                                }
                        // Highlighted rows are left out of the accessibility tree; other rows let
                        // the system decide.
                        importantForAccessibility =
                            if (viewModel.isHighlighted) {
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            } else {
                                View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                            }
                        // A visible check box wins first, then hideInfo hides the row, otherwise
                        // the member info is announced; the first two cannot both hold, since
                        // getCheckVisibility is GONE whenever hideInfo is set.
                        if (viewModel.getCheckVisibility() == View.VISIBLE) {
                            TooltipSupport.setTooltipText(root, tooltipString)
                            FragmentUtils.announce(root, actionString)
                        } else if (viewModel.hideInfo) {
                            FragmentUtils.hideFromAccessibility(root)
                        } else {
                            FragmentUtils.announce(
                                root,
                                getString(R.string.info_team_member, viewModel.teamMember.firstName, viewModel.teamMember.lastName),
                            )
                        }
                    }

                    // The icon label switches between remove and add by isHighlighted, not by
                    // isSelected.
                    colleaguesRequestIcon.contentDescription =
                        if (viewModel.isHighlighted) {
                            getString(R.string.remove_from_team, viewModel.teamMember.firstName, viewModel.teamMember.lastName)
                        } else {
                            getString(R.string.add_to_team, viewModel.teamMember.firstName, viewModel.teamMember.lastName)
                        }
                }
            }
        }
    }
}

/*
 * Handles the user's actions on the desk-selection screen: team desk picks, desk taps, attribute
 * chips, desk info and team-member taps. Each handler gets the SelectDeskPresenter from
 * container.s.a() and works on its viewStates stack, whose top entry is the state on screen.
 * Changes either push a new state or replace the top entry with a modified copy. After a change,
 * presenter.showState(stack.peek()) redraws. Dialogs and overlays are shown on the child fragment
 * manager of the presenter's view, and only while that view is non-null.
 */
package com.ixrania.deskbooking.application.desk

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.application.main.DeskDetailsListener
import com.ixrania.deskbooking.fragments.FragmentChoice
import app.desk.floorplan.SoldeRixCallbacks
import app.desk.floorplan.DeskListViewModel
import app.desk.floorplan.DeskViewState
import solderix.SelectDeskPresenter
import app.desk.floorplan.NorteVexTitleViewState
import app.desk.floorplan.ColleagueScheduleViewState
import app.headerview.pager.ItemMapper as ChoiceItemMapper
import app.model.Desk
import app.model.LocalDateSlot
import app.model.SampleData
import utils.FragmentUtils

/**
 * Every handler reads the presenter again on each call instead of caching it, so it always uses
 * whatever container.s.a() currently returns.
 */
class SoldeRixActions(val container: FragmentSoldeRixContainer) :
    SoldeRixCallbacks, DeskListViewModel {

    override fun onTeamDesksSelected(
        selectedDesks: List<Desk>,
        teamMembers: List<TeamMember>,
        floor: Floor,
        selectedSlots: List<*>
    ) {
        // Too few desks for the team: the selection is not applied and a confirmation dialog is
        // shown instead. Example: 2 desks and 3 members choose the plural form for 2 and format it
        // with the arguments (3, 2).
        if (selectedDesks.size < teamMembers.size) {
            val presenter = container.s.a() as SelectDeskPresenter
            val desksCount = selectedDesks.size
            val membersCount = teamMembers.size
            val view = presenter.view
            // With no attached view the handler returns without feedback and the stack is
            // unchanged.
            if (view != null) {
                val fragment = view as FragmentSoldeRixContainer
                val title = fragment.getString(2131952704)
                val message = fragment.resources
                    .getQuantityString(2131820553, desksCount, membersCount, desksCount)
                val negative = fragment.getString(2131952400)
                val positive = fragment.getString(2131952512)
                FragmentUtils.showConfirmDialog(
                    fragment.childFragmentManager, title, message, positive, negative,
                    "alert_not_enough_workspaces_dialog", null
                )
            }
        } else {
            val presenter = container.s.a() as SelectDeskPresenter
            val stack = presenter.viewStates
            // The team state is pushed only on top of an existing state. With an empty stack the
            // selection is dropped.
            // The desk pages hold the team day's members as the presenter's Colleagues (SelectDeskPresenter.selectedMembers).
            if (!stack.isEmpty()) {
                val title = presenter.context.getString(2131952678)
                // Only members that are Colleague instances are carried into the new state, and
                // others are silently left out. The slot list is cast without checking its
                // elements.
                stack.push(NorteVexTitleViewState(selectedDesks, title, (teamMembers as List<*>).filterIsInstance<Colleague>(), floor, selectedSlots as List<LocalDateSlot>, false))
                presenter.showState(stack.peek())
            }
        }
    }

    /**
     * Maps each attribute lazily through ChoiceItemMapper(14) into checkable items. If an overlay
     * already exists under the "attributes_overlay" tag, it is refilled in place. Otherwise a new
     * one is created and shown, so repeated taps never stack two overlays.
     */
    override fun onDeskAttributesClicked(deskAttributes: List<*>) {
        val presenter = container.s.a() as SelectDeskPresenter
        val view = presenter.view
        if (view != null) {
            val fragment = view as FragmentSoldeRixContainer
            val items = deskAttributes.asSequence().map(ChoiceItemMapper(14)).map { it as app.model.CheckableItem }
            val existing = fragment.childFragmentManager.findFragmentByTag("attributes_overlay")
            // A fragment found under the tag that is not a FragmentChoice counts as no overlay,
            // and a new one is shown under the same tag.
            val choice = if (existing is FragmentChoice) existing else null
            if (choice != null) {
                choice.setItems(items.iterator())
            } else {
                val newChoice = app.arguments.BookingArgs.newChoiceFragment(2131558450, "attributes_overlay")
                newChoice.setItems(items.iterator())
                newChoice.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018042)
                // Not cancelable, so a back press or an outside tap does not dismiss it.
                newChoice.setCancelable(false)
                newChoice.show(fragment.childFragmentManager, "attributes_overlay")
            }
        }
    }

    /**
     * Acts only when the top of the stack is a DeskViewState, and it passes that state's floor
     * along with the desk. If no DeskDetailsListener is found for the fragment, the tap does
     * nothing.
     */
    override fun onDeskInfoClicked(desk: Desk) {
        val presenter = container.s.a() as SelectDeskPresenter
        val stack = presenter.viewStates
        if (!stack.isEmpty()) {
            val deskState =
                if (!stack.isEmpty() && stack.peek() is DeskViewState) stack.peek() as DeskViewState else null
            if (deskState != null) {
                val view = presenter.view
                if (view != null) {
                    val fragment = view as FragmentSoldeRixContainer
                    val floor = deskState.floor
                    FragmentUtils.findListener(fragment, DeskDetailsListener::class)
                        ?.showDeskDetails(desk, floor)
                }
            }
        }
    }

    /**
     * Unlike the other handlers, this one searches the whole stack for the most recent
     * DeskViewState instead of checking only the top entry.
     */
    override fun onDeskTeamMemberClicked(desk: Desk) {
        val presenter = container.s.a() as SelectDeskPresenter
        val stack = presenter.viewStates
        // Last desk state on the stack together with its position
        val lastDeskState = if (!stack.isEmpty()) {
            // indexOfLast returns -1 when no entry is a DeskViewState, which yields null and ends
            // the handler.
            val index = stack.indexOfLast { it is DeskViewState }
            if (index >= 0) index to (stack[index] as DeskViewState) else null
        } else {
            null
        }
        if (lastDeskState != null) {
            val deskState = lastDeskState.second
            // The first member with the desk's userId is used. With no match, the schedule opens
            // for SampleData.emptyTeamMember rather than failing.
            val member = deskState.teamMembers.firstOrNull { it.userId == desk.userId }
                ?: SampleData.emptyTeamMember
            // The schedule state is pushed only when that desk state allows team-member
            // assignment.
            if (deskState.canAssignTeamMembers) {
                stack.push(ColleagueScheduleViewState(member, desk))
                presenter.showState(stack.peek())
            }
        }
    }

    /**
     * Toggles the tapped desk in the top DeskViewState's selectedDesks. The state is never
     * mutated: the top entry is replaced by a copy, so the stack depth stays the same.
     */
    override fun onDeskClicked(desk: Desk) {
        val presenter = container.s.a() as SelectDeskPresenter
        val stack = presenter.viewStates
        if (!stack.isEmpty()) {
            val deskState =
                if (!stack.isEmpty() && stack.peek() is DeskViewState) stack.peek() as DeskViewState else null
            if (deskState != null) {
                // The working copy keeps the current state's list untouched until the copy is
                // stored.
                val list = deskState.selectedDesks.toMutableList()
                val contains = list.contains(desk)
                val multiSelect = deskState.isMultiDeskSelectionAllowed
                if (!contains) {
                    // An unbookable desk leaves the selection unchanged but still triggers a
                    // redraw of the top state.
                    if (desk.isBookable) {
                        if (multiSelect) {
                            val participants = deskState.selectedMembers
                            // The selection is capped at one desk per selected member. Example:
                            // with 3 members, a tap with 2 desks selected adds a third desk. A tap
                            // with 3 already selected shows the limit alert with 3 and adds
                            // nothing.
                            if (list.size < participants.size) {
                                list.add(desk)
                                stack[stack.size - 1] = deskState.copy(selectedDesks = list)
                                presenter.showState(stack.peek())
                            } else {
                                val view = presenter.view
                                if (view != null) {
                                    val limit = participants.size
                                    val fragment = view as FragmentSoldeRixContainer
                                    val title = fragment.getString(2131952712)
                                    val message = fragment.getString(2131952333, limit)
                                    val positive = fragment.getString(2131952443)
                                    // The alert is given an empty string for its negative button
                                    // text and one positive button.
                                    FragmentUtils.showAlertDialog(
                                        fragment.childFragmentManager, title, message, "", positive,
                                        "alert_maximum_limit_dialog", null
                                    )
                                }
                            }
                        } else {
                            // In single-select mode a new desk replaces any previous choice.
                            list.clear()
                            list.add(desk)
                            stack[stack.size - 1] = deskState.copy(selectedDesks = list)
                            presenter.showState(stack.peek())
                        }
                    } else {
                        presenter.showState(stack.peek())
                    }
                } else if (multiSelect) {
                    // In multi-select mode, tapping an already selected desk deselects it.
                    list.remove(desk)
                    stack[stack.size - 1] = deskState.copy(selectedDesks = list)
                    presenter.showState(stack.peek())
                } else {
                    // In single-select mode, tapping the selected desk again keeps it as the only
                    // selection instead of clearing it.
                    list.clear()
                    list.add(desk)
                    stack[stack.size - 1] = deskState.copy(selectedDesks = list)
                    presenter.showState(stack.peek())
                }
            }
        }
    }

}

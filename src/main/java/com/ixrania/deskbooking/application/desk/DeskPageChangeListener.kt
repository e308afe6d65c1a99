/*
 * Keeps the top view state of the desk presenter in line with the ViewPager2 page the user lands
 * on. When page 0 or 1 is selected, onPageSelected looks up a SelectDeskPresenter through the
 * DialogueHost reached from the container's parent fragment. changeDeskPresenterState then
 * rewrites the top DeskViewState of the presenter's viewStates stack so its viewId is the page
 * index, and asks the presenter to show it.
 */
package com.ixrania.deskbooking.application.desk

import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import app.desk.floorplan.DeskViewState
import solderix.SelectDeskPresenter
import dialogue.DialogueHost
import app.ui.state.ScreenMarker
import utils.FragmentFinder

internal class DeskPageChangeListener(val container: FragmentSoldeRixContainer.FragmentDeskContainer) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val parentFragment = container.parentFragment
        // Only pages 0 and 1 are handled; any other position does nothing.
        when (position) {
            0 -> {
                val presenter =
                    findDispatcher(parentFragment)
                changeDeskPresenterState(presenter, 0)
            }
            1 -> {
                val presenter =
                    findDispatcher(parentFragment)
                changeDeskPresenterState(presenter, 1)
            }
        }
    }

    /**
     * Null when no DialogueHost is found from the parent fragment or it has no SelectDeskPresenter.
     */
    private fun findDispatcher(parentFragment: Fragment?) =
        (FragmentFinder.find(DialogueHost::class, listOf(parentFragment)) as DialogueHost?)
            ?.resolve(SelectDeskPresenter::class) as SelectDeskPresenter?

    private fun changeDeskPresenterState(presenter: SelectDeskPresenter?, position: Int) {
        presenter?.let {
            val deskPresenter = it
            val stateHistory = deskPresenter.viewStates
            // Only a DeskViewState on top of the stack is rewritten; an empty stack or a state of
            // another type is left alone.
            val scrollState = if (!stateHistory.isEmpty() && stateHistory.peek() is DeskViewState) {
                stateHistory.peek() as DeskViewState
            } else {
                null
            }
            scrollState?.let { state ->
                if (state.viewId != position) {
                    // Pop then push swaps the top entry without changing the stack depth. For
                    // example, if the top has viewId 0 and page 1 is selected, it is replaced by a
                    // copy with viewId 1 and shown; reselecting a page whose viewId already
                    // matches shows nothing again.
                    stateHistory.pop()
                    stateHistory.push(state.copy(viewId = position))
                    (stateHistory.peek() as ScreenMarker).let { marker ->
                        deskPresenter.showState(marker)
                    }
                }
            }

        }
    }
}

/*
 * Routes one click to the search workspace presenter: actionIndex, fixed for each listener, picks
 * the event, and the presenter is fetched from the fragment's presenterProvider and cast on every
 * click. Most indices dispatch a singleton event, two call the fragment's handleAction instead,
 * and two make an accessibility announcement before dispatching.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import app.ui.state.OnFindDesksForTeamsClicked
import app.ui.state.OnFloorSelection
import app.ui.state.SearchRoom
import app.ui.state.SelectAttributes
import app.ui.state.SelectBookFor
import app.ui.state.SelectCountry
import app.ui.state.SelectLocation
import app.ui.state.SelectRbAttribute
import app.ui.state.SelectTdAttributes
import app.ui.state.ShowEndDateSelector
import app.ui.state.ShowStartDateSelector

/**
 * fragment is held for the listener's lifetime and supplies presenterProvider, handleAction, view
 * and getString.
 */
class WorkspaceSearchClickListener(val fragment: FragmentSearchWorkspace, val actionIndex : Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; the behaviour depends on actionIndex alone.
     */
    override fun onClick(view: View?) {
        when (actionIndex) {
            0 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectCountry.INSTANCE)
                }
            }
            1 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectLocation.INSTANCE)
                }
            }
            2 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectAttributes.INSTANCE)
                }
            }
            3 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectTdAttributes.INSTANCE)
                }
            }
            4 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectRbAttribute.INSTANCE)
                }
            }
            // Indices 5 and 6 dispatch the same SelectBookFor event.
            5 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectBookFor.INSTANCE)
                }
            }
            6 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SelectBookFor.INSTANCE)
                }
            }
            7 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(OnFindDesksForTeamsClicked.INSTANCE)
                }
            }
            // Indices 8 and 9 both call handleAction on the fragment instead of dispatching an
            // event.
            8 -> {
                with(fragment) {
                    handleAction()
                }
            }
            9 -> {
                with(fragment) {
                    handleAction()
                }
            }
            10 -> {
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(SearchRoom.INSTANCE)
                }
            }
            11 -> {
                with(fragment) {
                    // view!! throws NullPointerException if the fragment has no view; the string
                    // resource is announced before the end-date selector event is sent.
                    view!!.announceForAccessibility(getString(2131952079))
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(ShowEndDateSelector.INSTANCE)
                }
            }
            12 -> {
                with(fragment) {
                    // This follows the same pattern as index 11, with its own string resource, for
                    // the start-date selector.
                    view!!.announceForAccessibility(getString(2131952080))
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(ShowStartDateSelector.INSTANCE)
                }
            }
            else -> {
                // Any index outside 0 to 12, negatives included, dispatches OnFloorSelection.
                with(fragment) {
                    (presenterProvider.get() as SearchWorkspacePresenter).dispatch(OnFloorSelection.INSTANCE)
                }
            }
        }
    }

}

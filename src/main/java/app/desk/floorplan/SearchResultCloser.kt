/*
 * Closes a desk search result by going from the desk container's presenter up to the main screen
 * controller. It completes the search-result state's booking signal and removes that state from
 * the main navigation stack. It then shows the nearest main view state again, with tab 2 selected
 * and back navigation enabled. Each step stops quietly when the view or the controller is missing,
 * or when no search-result state is on top of the stack.
 */
package app.desk.floorplan

import solderix.SelectDeskPresenter
import app.listeners.choice.SearchResultCallback
import utils.FragmentFinder
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainViewState
import com.ixrania.deskbooking.application.main.BookDeskSearchResultViewState
import com.ixrania.deskbooking.application.main.MainScreenController

class SearchResultCloser(private val container: FragmentSoldeRixContainer) :
    SearchResultCallback {

    override fun closeSearchResult() {
        (container.presenter as SelectDeskPresenter).view?.let {
            // Throws if the view is not a FragmentSoldeRixContainer.
            val mainScreenController: MainScreenController?
                    = FragmentFinder.findParent(it as FragmentSoldeRixContainer, MainScreenController::class)
            mainScreenController?.let { contractors ->
                val mainPresenter =
                    contractors.activity.screenProvider.get() as AndroidMainPresenter

                val stack = mainPresenter.navigationStack
                // Only a search-result state on top of the stack counts; one lower down is ignored
                // and nothing happens.
                val searchResultState =
                    if (stack.isNotEmpty() && stack.peek() is BookDeskSearchResultViewState) {
                        stack.peek() as BookDeskSearchResultViewState
                    } else {
                        null
                    }
                searchResultState
                    ?.apply {
                        this.deskBooked.onComplete()

                        // The top of the stack is checked again just before the pop, after
                        // onComplete has run.
                        if (stack.isNotEmpty() && stack.peek() is BookDeskSearchResultViewState) {
                            stack.pop()
                        }
                        (stack.lastOrNull { state -> state is MainViewState }
                            as MainViewState?)
                            ?.let { viewState ->
                                mainPresenter.showViewState(
                                    viewState.copy(
                                        selectedTab = 2,
                                        canGoBack = true
                                    )
                                )
                            }
                    }
            }

        }
    }


}

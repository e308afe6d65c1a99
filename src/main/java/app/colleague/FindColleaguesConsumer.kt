/*
 * Reacts to the results and failures of colleague searches and adds on behalf of
 * FindColleaguesPresenter, with the constructor's type choosing the role. Type 1 treats the value
 * as a list of colleagues. It clears the loading holder, stops the view's spinner, writes the list
 * into the newest FindColleaguesViewState on the presenter's stack and re-renders the top of the
 * stack. Every other type treats the value as a Throwable. Type 0 only clears the search holder
 * and logs; the others clear the loading holder and show a message chosen by exception class.
 */
package app.colleague

import analytics.logError
import host.ErrorTracker
import utils.FragmentUtils
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import io.reactivex.rxjava3.functions.Consumer
import java.net.SocketTimeoutException

class FindColleaguesConsumer(val presenter: FindColleaguesPresenter, val type: Int) : Consumer<Any> {

    fun handleError(e: Throwable) {
        when (type) {
            0 -> {
                // Clearing the search holder and logging are the only effects on this path; no
                // message reaches the user.
                presenter.searchSubject.set(null)

                logError("FindColleagues", "Failed to add colleague", e)
            }
            else -> {
                presenter.loadingSubject.set(null)
                // The spinner is turned off before the error is classified, so it stops even when
                // no message follows.
                presenter.view?.let { (it as FragmentFindColleagues).setLoading(false) }
                presenter.view?.let {
                    when (e) {
                        is SessionExpiredException -> {
                            // Session expiry goes to the enclosing ErrorTracker parent, cast to
                            // AndroidMainPresenter; when none is found nothing happens.
                            FragmentUtils.findParentOfType(it as FragmentFindColleagues, ErrorTracker::class)
                                    ?.let { tracker -> (tracker as AndroidMainPresenter).onSessionExpired("onSearchTerm FMFindColleague") }
                        }
                        is NoNetworkException -> {
                            val errorMessage = presenter.context.getString(2131951983)
                            (it as FragmentFindColleagues).showMessage(errorMessage)
                        }
                        is ServerErrorException -> {
                            logError("FindColleagues", "Failed to find colleagues. Invalid server reply.", e)
                            val errorMessage = presenter.context.getString(2131951964)
                            (it as FragmentFindColleagues).showMessage(errorMessage)
                        }
                        is SocketTimeoutException -> {

                            val errorMessage = presenter.context.getString(2131952005)
                            (it as FragmentFindColleagues).showMessage(errorMessage)

                        }
                        else -> {

                            logError("FindColleagues", "Failed to find colleagues.", e)
                            // The exception message is passed as a format argument to the string
                            // resource.
                            val errorMessage = presenter.context.getString(2131951989, e.message)
                            (it as FragmentFindColleagues).showMessage(errorMessage)
                        }
                    }
                }

            }
        }
    }

    /**
     * The argument is typed Any so one class can serve as both the success and the error consumer
     * of a subscription.
     */
    override fun accept(e: Any) {
        when (type) {
            0 -> {
                handleError(e as Throwable)
            }
            1 -> {
                val colleagues = (e as List<Colleague>)
                presenter.loadingSubject.set(null)
                presenter.view?.let { (it as FragmentFindColleagues).setLoading(false) }

                val viewStack = presenter.viewStates
                if (viewStack.isEmpty()) {
                    // With no state yet, the result becomes the first and only entry.
                    viewStack.push(FindColleaguesViewState(colleagues))
                } else {
                    // replace the topmost colleagues state with the new result
                    val existingViewStateIndexMap =
                            viewStack.mapIndexed { index, screenMarker ->
                                Pair(index, screenMarker)
                            }.findLast { indexedMarker ->
                                indexedMarker.second is FindColleaguesViewState
                            }
                    // Example: stack [A, F1, B, F2] puts the result into F2 at index 3; if no
                    // FindColleaguesViewState exists, the result is dropped.
                    existingViewStateIndexMap?.let { (stackIndex, viewState) ->
                        viewStack[stackIndex] = (viewState as FindColleaguesViewState).copy(colleagues)
                    }
                }
                // The top entry is shown, which is not the updated state when the colleagues state
                // sits lower in the stack.
                val currentViewState = viewStack.peek()

                presenter.showViewState(currentViewState)
            }
            else -> {
                handleError(e as Throwable)
            }
        }
    }
}

package app.search

import io.reactivex.rxjava3.functions.Consumer
import app.logging.AppLogger
import app.model.Preferences

/**
 * Finishes a room filtering step by writing a search state back to the presenter and rendering it.
 * Type 0 handles a filtering error by rendering the captured state with no search running and zero
 * rooms. Any other type handles a Preferences result by rendering the captured state as it was
 * captured.
 */
class FilterResultConsumer(val presenter: CreateBookingPresenter, val state: SearchResultViewState,
    val type: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val e = o as Throwable
                presenter.loadSubscription.set(null)
                val model = state.copy(isSearching = false, totalRoomCount = 0)
                presenter.viewState = model
                presenter.renderSearchResults(model)
                AppLogger.error("AndroidCreateBookingPresenter", "Failed to filter searched room results", e)
            }
            else -> {
                o as Preferences
                presenter.selectSubscription.set(null)
                // This branch renders before it stores the state; the error branch stores first.
                presenter.renderSearchResults(state)
                presenter.viewState = state
            }
        }
    }

}

/*
 * Finishes a floor-plan file load by writing its outcome into the presenter's view history: kind 0
 * treats the value as the loaded Uri, any other kind as a failure. Both paths clear the given
 * DisposableHolder and find the DeskViewState with the highest index in viewStates. They replace
 * it with a copy that carries the Uri or Uri.EMPTY and has loading turned off, and show it only
 * when its viewId is 0.
 */
package app.desk.floorplan

import solderix.SelectDeskPresenter
import android.net.Uri
import rx.DisposableHolder
import io.reactivex.rxjava3.functions.Consumer

/**
 * Puts a loaded Uri (kind 0) or, on an error (other kinds), [Uri.EMPTY] into the topmost
 * [DeskViewState] of the presenter's history.
 */
class UriCallback(
    val disposable: DisposableHolder,
    val presenter: SelectDeskPresenter,
    val kind: Int
) : Consumer<Any> {

    /**
     * If no DeskViewState exists, either path only clears the holder.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val uri = value as Uri
                disposable.set(null)
                val history = presenter.viewStates
                var found: Pair<Int, DeskViewState>? = null
                if (!history.isEmpty()) {
                    val index = history.indexOfLast { it is DeskViewState }
                    if (index >= 0) {
                        found = Pair(index, history[index] as DeskViewState)
                    }
                }
                if (found != null) {
                    val index = found.first
                    val deskState = found.second
                    presenter.viewStates[index] = deskState.copy(floorPlanFileUri = uri, floorPlanLoading = false)
                    if (deskState.viewId == 0) {
                        presenter.showState(presenter.viewStates[index])
                    }
                }
            }
            else -> {
                // The Throwable is only cast; its content does not affect the stored state, so
                // every failure leaves the same Uri.EMPTY result.
                value as Throwable
                disposable.set(null)
                val history = presenter.viewStates
                var found: Pair<Int, DeskViewState>? = null
                if (!history.isEmpty()) {
                    val index = history.indexOfLast { it is DeskViewState }
                    if (index >= 0) {
                        found = Pair(index, history[index] as DeskViewState)
                    }
                }
                if (found != null) {
                    val index = found.first
                    val deskState = found.second
                    presenter.viewStates[index] = deskState.copy(floorPlanFileUri = Uri.EMPTY, floorPlanLoading = false)
                    if (deskState.viewId == 0) {
                        presenter.showState(presenter.viewStates[index])
                    }
                }
            }
        }
    }
}

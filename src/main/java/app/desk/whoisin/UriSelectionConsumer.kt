/*
 * Delivers the floor plan load's result to the presenter's root DeskViewState. The root is
 * replaced with a copy carrying the loaded uri, or Uri.EMPTY on failure, and then the top of the
 * view stack is rendered again. The success and failure instances share one DisposableHolder,
 * which the one that runs clears.
 */
package app.desk.whoisin

import android.net.Uri
import rx.DisposableHolder
import io.reactivex.rxjava3.functions.Consumer

// Mode 0 receives the loaded floor plan uri; any other mode receives the load error and falls back to an empty uri.
class UriSelectionConsumer(
    val disposables: DisposableHolder,
    val presenter: DeskPlanPresenter,
    val mode: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val uri = value as Uri
                // The holder is cleared before touching the stack, even when the root turns out
                // not to be a DeskViewState.
                disposables.replace(null)
                // attachView pushes the root before starting the load, and callbacks pop only
                // action states, so this index is filled.
                val first = presenter.viewStack[DeskPlanPresenter.ROOT_INDEX]
                val state = first as? DeskViewState
                if (state != null) {
                    val updated = state.withFloorPlanFileUri(uri)
                    presenter.viewStack[DeskPlanPresenter.ROOT_INDEX] = updated
                    // The top is rendered, not the root. If an action state sits above, rendering
                    // it starts its action again, and with no view attached nothing is shown.
                    val current = presenter.viewStack.peek()
                    presenter.showViewState(current)
                }
            }
            else -> {
                disposables.replace(null)
                val first = presenter.viewStack[DeskPlanPresenter.ROOT_INDEX]
                val state = first as? DeskViewState
                if (state != null) {
                    val updated = state.withFloorPlanFileUri(Uri.EMPTY)
                    presenter.viewStack[DeskPlanPresenter.ROOT_INDEX] = updated
                    val current = presenter.viewStack.peek()
                    presenter.showViewState(current)
                }
            }
        }
    }
}

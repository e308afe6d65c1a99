package floorplan

import android.net.Uri
import app.desk.floorplan.DeskViewState
import io.reactivex.rxjava3.functions.Consumer
import rx.DisposableHolder
import solderix.SelectDeskPresenter

/**
 * The end of a desk floor plan image load. Kind 0 takes the downloaded image: it goes into the base
 * state at index 0, which stops loading, and the top state is shown again. Any other kind takes the
 * failure, which the presenter shows. Both release the load's holder first.
 */
class MapBitmapConsumer(
    private val holder: DisposableHolder,
    private val presenter: SelectDeskPresenter,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        holder.set(null)
        if (kind != 0) {
            presenter.handleError(value as Throwable)
            return
        }
        val first = presenter.viewStates.firstOrNull() as? DeskViewState ?: return
        presenter.viewStates[0] = first.copy(floorPlanFileUri = value as Uri, floorPlanLoading = false)
        presenter.showState(presenter.viewStates.peek())
    }
}

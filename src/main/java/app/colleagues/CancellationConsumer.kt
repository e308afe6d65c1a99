/*
 * Reacts to stream errors: only a CancellationException releases the held disposable and turns
 * navigation back on, and every other error is ignored.
 */
package app.colleagues

import rx.DisposableHolder
import app.ui.state.TeamAction
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CancellationException

// On cancellation, drops the held disposable and re-enables the main navigation.
class CancellationConsumer(
        private val cancellable: DisposableHolder,
        private val fragment: TeamAction,
        private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // A kind of zero and every other kind run the same steps.
        when (kind) {
            0 -> {
                if (error is CancellationException) {
                    // The fragment must really be a FragmentCreateTeams, because any other
                    // TeamAction makes the cast below throw ClassCastException.
                    cancellable.replace(null)
                    (fragment as FragmentCreateTeams).setMainNavigationEnabled(true)
                }
            }
            else -> {
                if (error is CancellationException) {
                    cancellable.replace(null)
                    (fragment as FragmentCreateTeams).setMainNavigationEnabled(true)
                }
            }
        }
    }
}

/*
 * Builds a new DisposableHolder over the fragment's lazyLoadingJobs value each time it is invoked.
 */
package app.colleagues

import rx.DisposableHolder
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams

class TeamsAdapterFactory(
    val fragment: FragmentCreateTeams,
    val type: Int,
) : () -> DisposableHolder {

    /**
     * Type 0, type 1 and any other value all build the same holder, so type never changes the
     * result.
     */
    override fun invoke(): DisposableHolder =
        when (type) {
            0 ->
                DisposableHolder(
                    fragment.lazyLoadingJobs.value,
                )
            1 ->
                DisposableHolder(
                    fragment.lazyLoadingJobs.value,
                )
            else ->
                DisposableHolder(
                    fragment.lazyLoadingJobs.value,
                )
        }
}

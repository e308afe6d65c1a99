package app.colleagues

import app.recycler.RecyclerViewDataHolder
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams

class TeamsAdapterFactory(
    val fragment: FragmentCreateTeams,
    val type: Int,
) : () -> RecyclerViewDataHolder {

    /**
     * Each call builds a new holder, reading lazyLoadingJobs at call time. Every type value gives
     * the same holder.
     */
    override fun invoke(): RecyclerViewDataHolder =
        when (type) {
            0 ->
                RecyclerViewDataHolder(
                    fragment.lazyLoadingJobs.value,
                )
            1 ->
                RecyclerViewDataHolder(
                    fragment.lazyLoadingJobs.value,
                )
            else ->
                RecyclerViewDataHolder(
                    fragment.lazyLoadingJobs.value,
                )
        }
}

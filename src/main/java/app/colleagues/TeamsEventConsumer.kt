package app.colleagues

import app.ui.state.OnSearchTeamMember
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import io.reactivex.rxjava3.functions.Consumer

// Team consumer
class TeamsEventConsumer(
    val fragment: FragmentCreateTeams,
    val type: Int,
) : Consumer<Any> {

    /**
     * Clears the search subscription after an error
     */
    fun onError(error: Throwable) {
        when (type) {
            // Every type clears the search subscription the same way.
            1 -> fragment.searchJobHolder.value.replace(null)
            else -> fragment.searchJobHolder.value.replace(null)
        }
    }

    /**
     * Dispatches the search team member query, or handles an error
     * @param value search query or error
     */
    override fun accept(value: Any) {
        // Type 0 expects a String, and every other type expects a Throwable. A value of the wrong
        // kind throws ClassCastException.
        when (type) {
            0 -> {
                val searchQuery = value as String
                fragment.presenter.dispatch(OnSearchTeamMember(searchQuery))
            }
            1 -> onError(value as Throwable)
            else -> onError(value as Throwable)
        }
    }
}

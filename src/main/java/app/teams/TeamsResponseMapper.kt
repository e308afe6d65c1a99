package app.teams

import app.booking.TeamRepository
import app.prefs.AppPreferences
import app.session.BookingRepository
import com.ixrania.condeco.domain.TeamRecords
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Stores the teams that GetMyTeams returned (kind 17): [nextRefresh] is committed first as the
 * time of the next automatic refresh, then each team's records are saved, or the stored teams are
 * cleared when the list is empty; the same list is emitted once done.
 */
class TeamsResponseMapper(
    val kind: Int,
    val prefs: AppPreferences,
    val nextRefresh: String,
    val repository: BookingRepository
) : Function<Any, Single<Any>> {
    override fun apply(teams: Any): Single<Any> {
        val list = teams as List<*>
        prefs.preferences.editor().putString("key_last_auto_refresh", nextRefresh)
        prefs.applyChanges()
        val store = repository.teamSource() as TeamRepository
        val saved = if (list.isNotEmpty()) {
            Completable.concat(list.map { store.saveTeamRecords(it as TeamRecords) })
        } else {
            store.deleteTeamRecords().andThen(store.deleteTeamMembers())
        }
        return saved.toSingleDefault(list)
    }
}

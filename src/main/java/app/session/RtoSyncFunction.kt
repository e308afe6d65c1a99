/*
 * Stores a fetched Triple of office records and team day records, ignoring its third element, and
 * updates the key_is_rto_enabled flag. The flag is true exactly when the office list is non-empty.
 * It is written and pushed to rtoSubject as soon as apply runs, before anything subscribes to the
 * returned stream. Kind 0 prunes stale team days from now onward, rewrites the office records and
 * then emits the office list. Every other kind saves both lists without pruning and only
 * completes.
 */
package app.session

import app.booking.TeamRepository
import app.model.AndroidPreferences
import app.model.NorteVexRecords
import app.model.UserOfficeRecords
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import kotlin.Triple

class RtoSyncFunction(
    prefs: AppPreferences,
    val services: BookingRepository,
    val kind: Int
) : Function<Any, Any> {

    /**
     * The constructor takes AppPreferences but keeps it as AndroidPreferences, and both branches
     * cast it back.
     */
    val prefs: AndroidPreferences = prefs

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val triple = t as Triple<*, *, *>
                val (office, team) = triple

                val officeRecords = office as List<UserOfficeRecords>
                val teamRecords = team as List<NorteVexRecords>
                val isEnabled = officeRecords.isNotEmpty()

                val preferences = prefs as AppPreferences
                preferences.putBoolean("key_is_rto_enabled", isEnabled)
                preferences.rtoSubject.onNext(isEnabled)
                preferences.applyEdits()

                // Syncs the team day records against the ones stored from now on
                val localStore = services.getLocalStore() as TeamRepository
                val start = Date()
                // firstOrError takes the first emission of records stored from the current time
                // and fails if the observation ends without one.
                val storedRecords = localStore.observeFrom(start).firstOrError()
                // BookingSyncFunction kind 3 takes the deleteMissing NorteVexRecord path. Stored
                // records missing from teamRecords are deleted before teamRecords is saved.
                val syncTeamDays = storedRecords.flatMapCompletable(BookingSyncFunction(services, teamRecords, 3) as Function<Any, Completable>)

                val saveOffice: Completable
                // When reload_record_office is set, office records are saved without clearing the
                // stored ones first; PrefsReloadCallable kind 0 sets this flag at the end of this
                // chain, so later runs skip the delete unless the flag is cleared elsewhere.
                if (preferences.preferences.getBoolean("reload_record_office")) {
                    saveOffice = (services.getLocalStore() as TeamRepository)
                        .saveUserOfficeRecords(officeRecords)
                } else {
                    saveOffice = (services.getLocalStore() as TeamRepository).deleteUserOffices()
                        .andThen(
                            (services.getLocalStore() as TeamRepository)
                                .saveUserOfficeRecords(officeRecords)
                        )
                }

                // The steps run in order: team day sync, office save, reload flag write, then
                // emission of the office list; a failure in any step skips the rest.
                syncTeamDays.andThen(saveOffice)
                    .andThen(
                        Completable.fromCallable(PrefsReloadCallable(this.prefs, 0))
                    )
                    .andThen(Single.just(office))
            }

            else -> {
                val triple = t as Triple<*, *, *>
                val (office, team) = triple

                val officeRecords = office as List<UserOfficeRecords>
                val teamRecords = team as List<NorteVexRecords>
                val isEnabled = officeRecords.isNotEmpty()

                val preferences = prefs as AppPreferences
                preferences.putBoolean("key_is_rto_enabled", isEnabled)
                preferences.rtoSubject.onNext(isEnabled)
                preferences.applyEdits()

                (services.getLocalStore() as TeamRepository)
                    .saveNorteVexRecords(teamRecords)
                    .andThen(
                        (services.getLocalStore() as TeamRepository)
                            .saveUserOfficeRecords(officeRecords)
                    )
            }
        }
    }
}

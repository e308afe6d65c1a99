/*
 * Turns one upstream value into a deferred source chosen by branch. Branches 0 and 1 read a Pair
 * of Preferences and AndroidRemote and fetch records through a supplier. Branch 2 runs
 * RealmQueryMapper on the remote TeamRepository's Realm. Any other branch runs RealmTask on the
 * local RoomBookingRepository. No work starts when apply returns; it starts only when the result
 * is subscribed.
 */
package app.session

import io.reactivex.rxjava3.core.Single
import app.booking.RealmQueryMapper
import app.booking.RoomBookingRepository
import app.booking.TeamRepository
import app.booking3.SessionSupplier
import app.data.mapping.RealmTask
import app.model.Preferences
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.realm.Realm
import java.util.Date
import state.AndroidRemote

class BookingPairMapper(val repository: BookingRepository, val startDate: Date, val branch: Int) : Function<Any, Any> {

    /**
     * Builds the same mapper with startDate as the first argument; branch still picks the path.
     */
    constructor(startDate: Date, repository: BookingRepository, branch: Int) : this(repository, startDate, branch)

    override fun apply(value: Any): Any {
        return when (branch) {
            0 -> mapPair(value as Pair<*, *>)
            1 -> mapPair(value as Pair<*, *>)
            2 -> {
                val teamRepository = repository.getRemoteStore() as TeamRepository
                // singleOrError makes the query fail if the Realm observable completes empty or
                // emits more than once.
                val single = teamRepository.realm.observeRealm().singleOrError()
                single.flatMap(RealmQueryMapper(startDate, 1) as Function<Realm, SingleSource<Any>>)
                    .subscribeOn(teamRepository.scheduler)
            }
            else -> {
                val roomBookingRepository = repository.getLocalStore() as RoomBookingRepository
                // subscribeOn moves opening the Realm and running RealmTask onto ioScheduler, and
                // the final map runs on the thread that delivers RealmTask's result.
                roomBookingRepository.realmManager.observeRealm()
                    .map(RealmTask(16, startDate, roomBookingRepository) as Function<Realm, Any>)
                    .subscribeOn(roomBookingRepository.ioScheduler)
                    .map(RoomBookingResultMapper.INSTANCE)
            }
        }
    }

    fun mapPair(value: Pair<*, *>): SingleSource<*> {
        // Branch 0 returns the office records source (RecordFetchSupplier kind 0) as is. Branch 1
        // builds a SessionSupplier and passes its result through BookingReloadMapper with branch 0.
        val data = if (branch == 0) {
            val (prefs, remote) = value
            RecordFetchSupplier(prefs as Preferences, startDate, remote as AndroidRemote, repository)
        } else {
            val (prefs, remote) = value
            SessionSupplier(startDate, remote as AndroidRemote, prefs as Preferences)
        }
        // defer calls the supplier on each subscription, so every resubscribe, a retry for
        // example, fetches again.
        val result = Single.defer(data as Supplier<Single<Any>>)
        return if (branch == 0) {
            result
        } else {
            val (prefs, _) = value
            // BookingReloadMapper with branch 0 runs PrefsReloadCallable with kind 1 before
            // emitting the filtered data.
            result.flatMap(BookingReloadMapper(repository, startDate, prefs as Preferences, 0) as Function<Any, Single<Any>>)
        }
    }

}

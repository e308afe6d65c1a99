/*
 * Turns a Boolean into an Observable of a floor's bookings and passes it through
 * CallbackDispatcher and then SwitchFunction. With useNorteVex, bookings come from the first
 * change of the TeamRepository store, queried by RealmQueryFunction on the repository's scheduler.
 * Otherwise they come from bookingRepository.loadBookings. The last argument given to
 * ReservedDeskPairer, 0 or 1, tells it which of the two sources was used.
 */
package com.ixrania.deskbooking.application.main

import app.booking.TeamRepository
import com.ixrania.condeco.domain.Floor
import app.dispatch.CallbackDispatcher
import io.reactivex.rxjava3.functions.Function
import app.ui.listeners.SwitchFunction
import app.model.NorteVexRecords
import org.threeten.bp.LocalDate
import data.realm.RealmQueryFunction

class FloorBookingsFunction(
    private val useNorteVex: Boolean,
    private val source: AndroidMainPresenter,
    private val propagationDelay: Int,
    private val cellularActivity: NorteVexRecords,
    private val accelerationDataQueue: Floor,
    private val equipmentId: String,
    private val bookedFor: LocalDate
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // The input must be a Boolean; its only use is as the flag handed to SwitchFunction.
        val food = t as Boolean

        val result = if (useNorteVex) {
            val repository = source.dataStore as TeamRepository
            // firstElement takes only the first emission of changes(), so later store changes do
            // not run the query again.
            val binaryFuture = repository.store.changes().firstElement()
            val deadline = binaryFuture.flatMap(RealmQueryFunction(propagationDelay, 3)).subscribeOn(repository.scheduler)
            deadline.toObservable().map(ReservedDeskPairer(cellularActivity, accelerationDataQueue, equipmentId, 0))
        } else {
            source.bookingRepository.loadBookings(propagationDelay).toObservable()
                .map(ReservedDeskPairer(cellularActivity, accelerationDataQueue, equipmentId, 1))
        }
        return result.flatMap(
            CallbackDispatcher(
                9, cellularActivity, accelerationDataQueue,
                bookedFor,
                source
            )
        ).flatMap(
            SwitchFunction(
                22,
                source,
                food
            )
        )
    }
}

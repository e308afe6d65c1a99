/*
 * Turns a pair of preferences and remote into the observable for one booking change: either a
 * cancel followed by a mandate check, or an update carrying a new value followed by a booking
 * step. The constructor used fixes the mode in status, and resolveBookings switches on it each
 * time apply runs. Both modes wrap a BookingRemoteCall in BookingsInteractor.deferWithRetry and
 * chain its result with flatMap.
 */
package app.booking3

import app.model.Preferences
import app.model.RoomBooking
import state.BookingRemote

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BookingPairFunction : Function<Pair<*, *>, ObservableSource<*>>
{
    val status: Int
    val owner: BookingsInteractor
    val booking: RoomBooking
    val count: Int

    @Throws(Exception::class)
    override fun apply(pair: Pair<*, *>): ObservableSource<*>
    {
        return resolveBookings(pair)
    }

    constructor(owner: BookingsInteractor, booking: RoomBooking)
    {
        this.status = 0
        this.owner = owner
        this.booking = booking
        // count is fixed at 1 for a cancel and is passed to the remote call as its value.
        this.count = 1
    }

    /**
     * Update mode; value is sent as the count in the update request.
     */
    constructor(owner: BookingsInteractor, booking: RoomBooking, value: Int)
    {
        this.status = 1
        this.owner = owner
        this.booking = booking
        this.count = value
    }

    fun resolveBookings(pair: Pair<*, *>): ObservableSource<*>
    {
        val state: ObservableSource<*>
        when (status)
        {
            0 ->
            {
                // component1 must be Preferences and component2 a BookingRemote, or the casts
                // throw.
                val prefs = pair.component1() as Preferences
                val remote = pair.component2() as BookingRemote
                // Argument order picks the request: booking before count builds a cancel call,
                // while the else branch passes count first to build an update.
                state = BookingsInteractor.deferWithRetry(owner, prefs, owner.context,
                        BookingRemoteCall(remote, booking, count))
                        .flatMap(MandateCheckFunction(owner, booking, prefs) as Function<Any, ObservableSource<Any>>)
            }
            else ->
            {
                val prefs = pair.component1() as Preferences
                val remote = pair.component2() as BookingRemote
                state = BookingsInteractor.deferWithRetry(owner, prefs, owner.context,
                        BookingRemoteCall(remote, count, booking))
                        .flatMap(BookingStepFunction(owner, booking, 7))
            }
        }
        return state
    }
}

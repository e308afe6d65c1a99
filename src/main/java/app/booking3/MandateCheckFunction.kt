/*
 * Decides what follows a booking change based on stored state, and every successful path ends by
 * emitting true. requestCode 1 watches the realm for the booking's id on the repository's io
 * scheduler and hands each emission to a requestCode 0 instance. requestCode 0 ignores its input
 * and reads the "key_mandate_to_set_in_office" preference. When that is off, it reloads the
 * bookings for the booking's day and maps the list to true. When it is on, it emits true at once.
 * The two constructors differ only in argument order, which sets requestCode.
 */
package app.booking3

import app.booking.RoomBookingRepository
import app.model.Preferences
import app.model.RoomBooking
import app.prefs.AppPreferences
import app.session.BookingRepository

import data.realm.RealmQueryFunction

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class MandateCheckFunction : Function<Boolean, ObservableSource<*>>
{
    val requestCode: Int
    val preferences: Preferences
    val owner: BookingsInteractor
    val booking: RoomBooking

    constructor(preferences: Preferences, owner: BookingsInteractor, booking: RoomBooking)
    {
        requestCode = 0
        this.preferences = preferences
        this.owner = owner
        this.booking = booking
    }

    constructor(owner: BookingsInteractor, booking: RoomBooking, preferences: Preferences)
    {
        requestCode = 1
        this.owner = owner
        this.booking = booking
        this.preferences = preferences
    }

    @Throws(Exception::class)
    fun resolve(it: Boolean): ObservableSource<*>
    {
        val result: ObservableSource<*>
        when (requestCode)
        {
            0 ->
            {
                if (!(preferences as AppPreferences).preferences.getBoolean(
                                "key_mandate_to_set_in_office"))
                {
                    val bookingRepository = owner.bookingRepository.value as BookingRepository
                    result = bookingRepository.fetchDayBookings(booking.timeFromUtc).toObservable()
                            .map(ResultMappers.LIST_TO_TRUE)
                }
                else
                {
                    result = Observable.just(true)
                }
            }
            else ->
            {
                val repository = BookingsInteractor.getBookingRepository(owner) as RoomBookingRepository
                // Each realm emission starts its own check through flatMap, so several emissions
                // can each trigger a day reload.
                val observable = repository.realmManager.observeRealm().map(RealmQueryFunction(booking.id, 4))
                        .subscribeOn(repository.ioScheduler)
                result = observable.flatMap(MandateCheckFunction(preferences, owner, booking) as Function<Any, ObservableSource<Any>>)
            }
        }
        return result
    }

    override fun apply(it: Boolean): ObservableSource<*>
    {
        return resolve(it)
    }
}

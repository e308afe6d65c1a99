package app.search

import app.model.Room
import app.prefs.AppPreferences
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0 (RoomInfoFunction's room branch): the room info loaded for [room] with the signed-in
 * session's preferences, as RoomInfoMapper's Quadruple that CreateBookingConsumer shows over the
 * search results. A room info not stored yet is loaded from the server (and stored), as the edit
 * screen's room details are.
 */
class EmptyRoomInfoFunction(
    val kind: Int,
    val roomInfo: Optional<*>,
    val presenter: CreateBookingPresenter,
    val room: Room
) : Function<Any, Observable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(session: Any): Observable<Any> {
        val preferences = session as AppPreferences
        val supportsFavourites = com.bumptech.glide.c_2.b(preferences.apiVersion).isSupported
        val stored = roomInfo.orNull()
        return if (stored != null) Observable.just<Any>(RoomInfoMapper(preferences, supportsFavourites, kind).apply(stored))
            else AvailabilityLoader(room, preferences, supportsFavourites, kind)
                .loadBookings(presenter.component.createBookingRepository()) as Observable<Any>
    }
}

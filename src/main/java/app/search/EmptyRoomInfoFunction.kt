package app.search

import android.text.format.DateUtils
import app.model.Room
import app.model.RoomInfo
import app.prefs.AppPreferences
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0 (RoomInfoFunction's room branch): turns the signed-in session's preferences and the room
 * info loaded for [room] into the room info state shown over the search results. A room info not
 * stored yet is loaded from the server (and stored), as the edit screen's room details are.
 */
class EmptyRoomInfoFunction(
    val kind: Int,
    val roomInfo: Optional<*>,
    val presenter: CreateBookingPresenter,
    val room: Room
) : Function<Any, Observable<Any>> {
    override fun apply(session: Any): Observable<Any> {
        val preferences = session as AppPreferences
        val stored = roomInfo.orNull()
        val loaded: Observable<Any> = if (stored != null) Observable.just(stored)
            else presenter.component.createBookingRepository().loadRoomBookings(room)
        return loaded.map { info ->
            RoomInfoViewState(
                room,
                info as RoomInfo,
                preferences.serverUrl,
                com.bumptech.glide.c_2.b(preferences.apiVersion).isSupported,
                presenter.viewState as com.microsoft.intune.mam.a_2,
                preferences.userEmail,
                DateUtils.isToday(presenter.fromDate.time)
            )
        }
    }
}

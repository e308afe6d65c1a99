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
 * info loaded for [room] into the room info state shown over the search results. An absent room
 * info emits nothing.
 */
class EmptyRoomInfoFunction(
    val kind: Int,
    val roomInfo: Optional<*>,
    val presenter: CreateBookingPresenter,
    val room: Room
) : Function<Any, Observable<Any>> {
    override fun apply(session: Any): Observable<Any> {
        val info = roomInfo.orNull() as RoomInfo? ?: return Observable.empty()
        val preferences = session as AppPreferences
        return Observable.just(
            RoomInfoViewState(
                room,
                info,
                preferences.serverUrl,
                com.bumptech.glide.c_2.b(preferences.apiVersion).isSupported,
                presenter.viewState as com.microsoft.intune.mam.a_2,
                preferences.userEmail,
                DateUtils.isToday(presenter.fromDate.time)
            )
        )
    }
}

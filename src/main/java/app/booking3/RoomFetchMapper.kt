/*
 * A mapping step with two modes chosen by kind. Kind 0 checks that a session guid is stored,
 * builds a RoomSearchRemote for the stored server URL and pairs it with the preferences. Any other
 * kind takes a RoomInfo and returns an observable from the room repository's realm provider,
 * subscribed on the repository's scheduler.
 */
package app.booking3

import app.booking.RoomRepository
import app.booking2.ServiceModule
import app.data.mapping.RealmTask
import app.model.RoomInfo
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import io.reactivex.rxjava3.functions.Function

class RoomFetchMapper(val owner: BookingsInteractor, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        0 -> {
            val prefs = t as AppPreferences
            // An empty guid fails the chain with SessionExpiredException before any remote is
            // built.
            if (prefs.sessionGuid.isEmpty()) {
                throw SessionExpiredException("Session guid not set")
            }
            val mobileApi: MobileApi = (owner.injectorProvider as ServiceModule).provideMobileApi(prefs.serverUrl)
            Pair(prefs, RoomSearchRemote(mobileApi))
        }

        else -> {
            val roomInfo = t as RoomInfo
            val repository = owner.roomsApi.value as RoomRepository
            repository.realmProvider.observeRealm().map(RealmTask(17, repository, roomInfo)).subscribeOn(repository.scheduler)
        }
    }
}

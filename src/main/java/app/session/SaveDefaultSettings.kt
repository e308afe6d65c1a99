/*
 * Saves the chosen desk and room defaults to the remote API, then stores settings locally. apply
 * reads the SSO token and session GUID from the preferences, derives desk and room ids that fall
 * to 0 when their include flag is off, and sends them in a JSON request. The steps are chained as
 * completables: the remote save, then clearing local storage, then storing a new DefaultSetting2,
 * then SettingsCallable writing the desk default into the preferences. Each step starts only after
 * the one before completes, so a failure stops the rest.
 */
package app.session

import app.booking.LocalStorageRepository
import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.remote.okhttp3.ApiErrorMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonDefaultSettingsRequest
import com.ixrania.condeco.remote.okhttp3.JsonSettingsRequest
import app.model.Country2
import app.model.DefaultSetting2
import app.model.Floor2
import app.model.Location2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import state.AndroidRemote

class SaveDefaultSettings(private val location: Location
             , private val group: Group
             , private val floor: Floor
             , private val roomKey: Location2
             , private val includeDesk: Boolean
             , private val includeRoom: Boolean
             , private val owner : BookingRepository
        , private val settingsUpdate: Country2
        , private val settingsDefaults: Floor2
        , private val country: Country) : Function<Pair<Preferences, AndroidRemote>, Completable> {

    override fun apply(pair: Pair<Preferences, AndroidRemote>): Completable {

        val prefs = pair.first as AppPreferences

        val token = prefs.ssoToken?.accessToken

        val sessionGuid = prefs.sessionGuid

        val locationId = location.id
        val groupId = group.id
        val floorId = floor.id

        // The room location is the number after the last '_' of the compound key, -1 if it is not a number
        var roomLocation = -1
        // For "12_34" split gives ["12", "34"] and the room location becomes 34; a key without '_'
        // is parsed whole.
        try {
            roomLocation = roomKey.id
                    .split('_')
                    .last()
                    .toInt()
        } catch (e: Exception) {
        }
        val roomLocationStr = roomLocation.toString()

        // The cast is needed because the save call is on the concrete source's mobileApi.
        val remote = pair.second as CondecoRemoteDataSource

        val deskLocationId = if(includeDesk) { locationId } else { 0 }
        val deskGroupId = if(includeDesk) { groupId } else { 0 }
        val deskfloorId = if(includeDesk) { floorId } else { 0 }

        // roomLocationStr came from an Int, so this gives roomLocation back, -1 included when
        // parsing failed.
        val roomLocationId = if(includeRoom) { roomLocationStr.toIntOrNull() ?: 0 } else { 0 }
        val roomFloorId = if(includeRoom) { "All" } else { "0" }
        // This always yields 0, whether or not rooms are included.
        val roomGroupId = if(includeRoom) { "0".toIntOrNull() ?: 0 } else { 0 }

        val defaultSettingsRequest = JsonDefaultSettingsRequest(sessionGuid, deskLocationId, deskGroupId, deskfloorId, roomLocationId, roomFloorId, roomGroupId)
        val webApiPostRequest = JsonSettingsRequest(defaultSettingsRequest)


        // Holds the same values as the request, in insertion order, for both ApiErrorMapper steps
        // below.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["token"] = sessionGuid
        params["deskLocationID"] = deskLocationId.toString()
        params["deskGroupID"] = deskGroupId.toString()
        params["deskFloorID"] = deskfloorId.toString()
        params["roomLocationID"] = roomLocationId.toString()
        params["roomFloorID"] = roomFloorId.toString()
        params["roomGroupID"] = roomGroupId.toString()

        // Without a token null is passed, not a "Bearer " string with nothing after it.
        val bearer = if (token != null) "Bearer $token" else null

        val saved = remote.mobileApi.saveDefaultSettings(bearer, webApiPostRequest)
                .map(ApiErrorMapper<com.ixrania.condeco.remote.okhttp3.JsonCallResponse, Any>(params, 2))
                .onErrorResumeNext(ApiErrorMapper<Throwable, io.reactivex.rxjava3.core.SingleSource<Any>>(params, 3))
                .ignoreElement()

        // clearData and localStorage come from the same repository instance, read from the owner's
        // lazy helper.
        val clearData = (owner.helperLazy.value as LocalStorageRepository).clearData()
        val localStorage = owner.helperLazy.value as LocalStorageRepository
        // The desk default goes to the preferences last: its change makes the settings screen read the
        // stored room default again, which by then is the one saved here.
        return saved.andThen(clearData.andThen(localStorage.saveDefaultSettings(DefaultSetting2(settingsUpdate, roomKey, settingsDefaults))))
                .andThen(Completable.fromCallable(SettingsCallable(prefs, floor, country, group, location, 0)))
    }
}

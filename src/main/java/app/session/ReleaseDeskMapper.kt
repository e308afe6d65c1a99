/*
 * Acts as an RxJava function that turns a preferences-and-remote pair into a Completable for one
 * booking action. apply casts its input and passes it to releaseBooking. releaseBooking reads the
 * SSO token and session guid from the preferences, then calls the remote data source. Only after
 * that request completes does it change the TeamRepository store reached through the owner. The
 * expected input matches the Pair that SyncActionMapper kind 2 produces.
 */
package app.session

import app.booking.TeamRepository
import app.model.Booking
import app.model.Preferences
import app.prefs.AppPreferences
import state.AndroidRemote
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonCallResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Runs the server call that checks in, deletes or releases a booking and then updates
 * the locally stored bookings.
 */
class ReleaseDeskMapper(val booking: Booking, val `owner`: BookingRepository, val `$kind`: Int, val qrCode: String = "") :
    Function<Any, Any> {

  /**
   * Every kind sends a server request and then changes the stored bookings: kind 0 checks in (with
   * the scanned QR code, empty without one), 1 deletes the booking, and others release the desk.
   */
  fun releaseBooking(pair: Pair<Preferences, AndroidRemote>): CompletableSource {
    val owner = this.`owner`
    val booking = this.booking
    return when {
      `$kind` == 0 -> {
        val (preferences, remote) = pair
        val prefs = preferences as AppPreferences
        val token = prefs.ssoToken
        // Without an SSO token the access token is null and is passed to checkIn as null.
        val accessToken = if (token != null) token.accessToken else null
        val sessionGuid = prefs.sessionGuid
        val locationId = booking.floor.group.wsType.location.id
        val requested = (remote as CondecoRemoteDataSource)
            .checkIn(accessToken, sessionGuid, locationId, booking.deskId, qrCode)
        // Unless the booking data is reloaded anyway, drop the local copy now
        val localUpdate: Completable
        if (!prefs.preferences.getBoolean("reload_booking_data")) {
          localUpdate = (owner.getRemoteStore() as TeamRepository).deleteBooking(booking)
        } else {
          localUpdate = Completable.complete()
        }
        // andThen starts each step only after the previous one completes, so a failed check-in
        // request skips both the optional delete and the save below.
        val chained = requested.andThen(localUpdate)
        val store = owner.getRemoteStore()
        // copy keeps every field of the booking except status, which becomes ReadyToRelease before
        // the one-item list is saved.
        val updated = listOf(booking.copy(status = BookingStatus.ReadyToRelease))
        chained.andThen((store as TeamRepository).saveBookings(updated))
      }
      // The server delete runs first and the local delete is chained after it, so a server error
      // leaves the stored booking in place.
      `$kind` == 1 -> {
        val (preferences, remote) = pair
        val prefs = preferences as AppPreferences
        val token = prefs.ssoToken
        val accessToken = if (token != null) token.accessToken else null
        val sessionGuid = prefs.sessionGuid
        (remote as CondecoRemoteDataSource).deleteBooking(accessToken, sessionGuid, booking)
            .andThen((owner.getRemoteStore() as TeamRepository).deleteBooking(booking))
      }
      else -> {
        val (preferences, remote) = pair
        val prefs = preferences as AppPreferences
        val token = prefs.ssoToken
        val accessToken: String?
        if (token != null) {
          accessToken = token.accessToken
        } else {
          accessToken = null
        }
        val sessionGuid = prefs.sessionGuid
        val locationId = booking.floor.group.wsType.location.id
        val dataSource = remote as CondecoRemoteDataSource
        // Both response mappers below receive this map; LinkedHashMap keeps the keys in insertion
        // order: accessToken, locationID, deskID.
        val params = LinkedHashMap<String, String>()
        params["accessToken"] = sessionGuid
        params["locationID"] = locationId.toString()
        val deskId = booking.deskId
        params["deskID"] = deskId.toString()
        // For example, token "abc" gives the header "Bearer abc"; with no token the authorization
        // is null.
        val authorization = if (accessToken != null) "Bearer " + accessToken else null
        val response: Single<JsonCallResponse> = dataSource.mobileApi.releaseDesk(authorization, sessionGuid, locationId, deskId)
        val responseMapper = ApiResponseMapper<JsonCallResponse, CompletableSource>(params, 28)
        // The JSON response is turned into a Completable by the first mapper. onErrorResumeNext
        // then passes any error from the request or from that mapper to the second mapper. The
        // source that mapper returns decides whether the chain still fails.
        val checked = response.flatMapCompletable(responseMapper as Function<Any, CompletableSource>)
        val errorMapper = ApiResponseMapper<Throwable, CompletableSource>(params, 29)
        val released: Completable = checked.onErrorResumeNext(errorMapper as Function<Throwable, CompletableSource>)
        // The local delete runs only once the release has completed without error.
        released.andThen((owner.getRemoteStore() as TeamRepository).deleteBooking(booking))
      }
    }
  }

  /**
   * All three branches make the same unchecked cast; the kind only matters inside releaseBooking.
   * A non-Pair input throws ClassCastException, and the generic arguments are not checked at
   * runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(t: Any): Any {
    return when {
      `$kind` == 0 -> releaseBooking(t as Pair<Preferences, AndroidRemote>)
      `$kind` == 1 -> releaseBooking(t as Pair<Preferences, AndroidRemote>)
      else -> releaseBooking(t as Pair<Preferences, AndroidRemote>)
    }
  }
}

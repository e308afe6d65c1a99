/*
 * Acts on one team day request, identified by requestId, through the remote API and the local
 * TeamRepository, with kind choosing the action. Kind 0 cancels the request remotely and then
 * removes it locally. Kind 1 imports SelfCertificationData into the local store and then emits it
 * again. Every other kind fetches the request's status. The remote paths read a Pair of
 * preferences and remote source for the session GUID and an optional bearer token, and they pass a
 * map of the ids to ResponseHandler.
 */
package app.session

import app.booking.TeamRepository
import app.model.AndroidPreferences
import app.model.SelfCertificationData
import app.prefs.AppPreferences
import state.AndroidRemote
import data.realm.RealmQueryFunction as WriteTaskCallable
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.ImportFunction
import com.ixrania.condeco.remote.okhttp3.JsonCancelNorteVexRequest
import com.ixrania.condeco.remote.okhttp3.JsonDeleteNorteVexRequest
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper as ResponseHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import java.util.LinkedHashMap

class NorteVexRequestFunction(
    val requestId: Int,
    val services: BookingRepository,
    val kind: Int
) : Function<Any, Any> {

    /**
     * Defaults kind to 1, the self-certification import path.
     */
    constructor(services: BookingRepository, requestId: Int) : this(requestId, services, 1)

    /**
     * Kind 2 defers the work to NorteVexSupplier. Every other kind queries the reserved desk status
     * for requestId directly.
     */
    fun fetchNorteVexStatus(pair: Pair<*, *>): SingleSource<*> {
        // This switches on the same kind field as apply, so only kind 2 reaches the deferred
        // branch; Single.defer builds the NorteVexSupplier work again on each subscription.
        when (kind) {
            2 -> {
                val prefs = pair.first as AndroidPreferences
                val remote = pair.second as AndroidRemote
                return Single.defer(NorteVexSupplier(prefs, remote, this.requestId, this.services))
            }
            else -> {
                val prefs = pair.first as AndroidPreferences
                val remote = pair.second as AndroidRemote

                val preferences = prefs as AppPreferences
                val token = preferences.ssoToken
                val accessToken = token?.accessToken
                val sessionGuid = preferences.sessionGuid

                val profile = remote as CondecoRemoteDataSource

                val map = LinkedHashMap<String, String>()
                map.put("userlongId", sessionGuid)
                map.put("norteVexId", this.requestId.toString())
                // Without an access token, the header value is null rather than a bare Bearer
                // prefix.
                val bear = if (accessToken != null) "Bearer " + accessToken else null

                val reservedDeskStatus = profile.mobileApi.getReservedDeskStatus(bear, sessionGuid, this.requestId)
                // Successful responses are mapped by a ResponseHandler with second argument 20,
                // and onErrorResumeNext replaces any error with the source returned by the handler
                // built with 21.
                val checked = reservedDeskStatus.map(ResponseHandler<Any, Any>(map, 20))
                val recovered = checked.onErrorResumeNext(ResponseHandler(map, 21))
                // The checked status then passes through NullOnError together with the repository.
                return recovered.flatMap(NullOnError(services, 6))
            }
        }
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val args = t as Pair<*, *>

                val androidPreferences = args.first as AndroidPreferences
                val androidRemote = args.second as AndroidRemote

                val preferences = androidPreferences as AppPreferences
                val token = preferences.ssoToken
                val accessToken = token?.accessToken
                val sessionGuid = preferences.sessionGuid

                val profile = androidRemote as CondecoRemoteDataSource
                // The delete body wraps the session GUID and requestId.
                val request = JsonDeleteNorteVexRequest(JsonCancelNorteVexRequest(sessionGuid, this.requestId))

                val map = LinkedHashMap<String, String>()
                map.put("UserLongId", sessionGuid)
                map.put("NorteVexId", this.requestId.toString())
                val bear = if (accessToken != null) "Bearer " + accessToken else null

                // Cancels the team day remotely, then removes it from the local store
                val remoteDelete = profile.mobileApi.deleteNorteVex(bear, request)
                    .flatMapCompletable(ResponseHandler(map, 6))
                    .onErrorResumeNext(ResponseHandler(map, 7))

                // The local removal is chained after the remote cancel, so it runs only if the
                // remote step completes after its error handling.
                val localStore = this.services.getLocalStore() as TeamRepository
                remoteDelete.andThen(
                    localStore.realm.observeRealm().map(
                        WriteTaskCallable(this.requestId, 0)
                    ).ignoreElements().subscribeOn(localStore.scheduler)
                )
            }
            1 -> {
                val request = t as SelfCertificationData
                val localStore = this.services.getLocalStore() as TeamRepository

                // ImportFunction is applied to the realm emissions on the store's scheduler;
                // ignoreElements keeps only completion, so the request is emitted after the import
                // ends.
                val mapper = localStore.realm.observeRealm().map(
                    ImportFunction(
                        this.requestId,
                        localStore,
                        request,
                        1
                    )
                ).ignoreElements().subscribeOn(localStore.scheduler)

                mapper.andThen(
                    Single.just(request)
                )
            }
            // Kind 2 and every other kind both go to fetchNorteVexStatus, which splits them again
            // by kind.
            2 -> fetchNorteVexStatus(t as Pair<*, *>)
            else -> fetchNorteVexStatus(t as Pair<*, *>)
        }
    }

}

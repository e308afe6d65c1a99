package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent

import com.ixrania.condeco.domain.ServerErrorException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.net.UnknownServiceException

import android.support.v4.media.session.j_2


import app.ui.listeners.TaggedFunctionAdapter as GlobalSettingsMapper

import retrofit2.HttpException

class LoginInfoFlatMapper(private val services: CondecoRemoteDataSource) :
    Function<Any, Single<*>> {

    /**
     * The login steps (kind 0 the desk session token, 1 the login information) flat-map a login
     * response into the response paired with the stored time zone map; without a kind, errors of
     * the system info call are mapped.
     */
    constructor(services: CondecoRemoteDataSource, kind: Int) : this(services)

    override fun apply(t: Any): Single<*> =
        if (t is JsonLoginInfoV2Response) pairWithStoredMap(t) else onError(t as Throwable)

    // Pairs the login response with the map loaded from the data source's store
    fun pairWithStoredMap(response: JsonLoginInfoV2Response): Single<Pair<JsonLoginInfoV2Response, Map<String, String?>>> {
        return services.settingsStore.map(ResponseMapPairer(response))
    }

    fun onError(e: Throwable): Single<*> {
        // Every error is reported first, even ones rethrown unchanged; a null cause or message is
        // sent as the text "null".
        sendApiFailureEvent(
            api = "/api/systeminfo",
            params = "",
            errorCode = e.cause.toString(),
            errorDescription = e.message.toString()
        )

        return when (e) {
            is HttpException -> {
                when (e.code()) {
                    // A 404 falls back to the desk global settings call instead of failing the
                    // stream.
                    404 -> {
                        val key = "com.ixrania.condeco.domain".substringBeforeLast(".domain", "00000")
                        val enc = j_2(key, key.take(16))
                        services.mobileApi.deskGlobalSettings()
                            .map(GlobalSettingsMapper(enc, 9))
                    }
                    // 403 and UnknownServiceException both surface as IllegalAccessException;
                    // other HTTP codes become ServerErrorException wrapping the original.
                    403 -> {
                        Single.error(
                            IllegalAccessException(
                                "Access to systemInfo mobile api call is forbidden. " + e.message
                            )
                        )
                    }
                    else -> Single.error(ServerErrorException("Server returned invalid reply.", e))
                }
            }
            is UnknownServiceException -> Single.error<Any>(
                IllegalAccessException(
                    "Unknown service. Access to systemInfo mobile api call is forbidden. " + e.message
                )
            )
            else -> Single.error<Any>(e)

        }
    }

}

package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Map HTTP error bodies that carry a server error to a [JsonServerReplyBase] if possible.
 */
object ServerReplyErrorMapper : Function<Throwable, Observable<out Any>> {

    /**
     * Map HTTP error bodies that carry a server error to a [JsonServerReplyBase] if possible.
     */
    override fun apply(error: Throwable): Observable<out Any> {
        if (error is HttpException) {
            error.response()?.errorBody()?.string()?.let { errorBody ->
                val serverReply = runCatching {
                    val jsonObject = JSONObject(errorBody).getJSONObject("Error")
                    JsonServerReplyBase(
                        success = false,
                        error = JsonServerError(
                            errorCode = jsonObject.getInt("ErrorCode"),
                            errorDescription = jsonObject.getString("ErrorDescription")
                        )
                    )
                }.getOrNull()

                if (serverReply != null) {
                    return Observable.just(serverReply)
                }
            }
        }

        return Observable.error(error)
    }

}

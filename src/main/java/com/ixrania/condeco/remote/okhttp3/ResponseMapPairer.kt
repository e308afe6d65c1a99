/*
 * Holds one login response and, when applied to the loaded settings map, returns that response
 * paired with the map, unchanged.
 */
package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.functions.Function

class ResponseMapPairer(private val response: JsonLoginInfoV2Response) :
    Function<Map<String, String?>, Pair<JsonLoginInfoV2Response, Map<String, String?>>> {

    override fun apply(map: Map<String, String?>): Pair<JsonLoginInfoV2Response, Map<String, String?>> {
        return Pair(response, map)
    }

}

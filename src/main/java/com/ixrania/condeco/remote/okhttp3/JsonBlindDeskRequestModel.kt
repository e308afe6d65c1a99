/*
 * Moshi request body that nests a JsonBlindDeskBookModel under the key blindDeskBookModal.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonBlindDeskRequestModel(
    @Json(name = "blindDeskBookModal")
    val blindDeskBookModal: JsonBlindDeskBookModel
)

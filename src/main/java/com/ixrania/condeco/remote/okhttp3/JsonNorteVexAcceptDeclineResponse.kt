package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Error is non-null even on success; NorteVexDetails may be missing.
 */
data class JsonNorteVexAcceptDeclineResponse(
	@Json(name = "Success")
	val success: Boolean,
	@Json(name = "NorteVexDetails")
	val norteVexDetails: JsonNorteVexRecords?,
	@Json(name = "Error")
	val error: JsonServerError,
)

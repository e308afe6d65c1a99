/*
 * Holds one desk entry decoded by Moshi, with keys matched exactly; only DeskName may be null, and
 * DeskStatus stays a raw integer.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonNorteVexDesk(
	@Json(name = "DeskId")
	val deskId: Int,
	@Json(name = "DeskStatus")
	val deskStatus: Int,
	@Json(name = "DeskName")
	val deskName: String?,
	@Json(name = "UserId")
	val userId: String,
	@Json(name = "FirstName")
	val firstName: String,
	@Json(name = "LastName")
	val lastName: String,
)

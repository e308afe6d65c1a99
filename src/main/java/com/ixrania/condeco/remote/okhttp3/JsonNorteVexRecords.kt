package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Space floor and group keys are spelled "Nortevex" with a lowercase d, unlike the other keys, and
 * Moshi matches names exactly. Only Invitees may be null; NorteVexDate stays an unparsed string.
 */
data class JsonNorteVexRecords(
	@Json(name = "Invitees")
	val invitees: Collection<JsonInviteesRecords>?,
	@Json(name = "NorteVexDate")
	val norteVexDate: String,
	@Json(name = "NorteVexDescription")
	val norteVexDescription: String,
	@Json(name = "NorteVexId")
	val norteVexId: Int,
	@Json(name = "NorteVexLocation")
	val norteVexLocation: Int,
	@Json(name = "NorteVexTitle")
	val norteVexTitle: String,
	@Json(name = "NortevexSpaceFloor")
	val norteVexSpaceFloor: Int,
	@Json(name = "NortevexSpaceFloorName")
	val norteVexSpaceFloorName: String,
	@Json(name = "NortevexSpaceGroup")
	val norteVexSpaceGroup: Int,
	@Json(name = "NortevexSpaceGroupName")
	val nortevexSpaceGroupName: String,
	@Json(name = "NorteVexCountry")
	val norteVexCountry: Int,
	@Json(name = "NorteVexLocationName")
	val norteVexLocationName: String,
	@Json(name = "WSTypeId")
	val wsTypeId: Int,
	@Json(name = "WSTypeName")
	val wsTypeName: String,
)

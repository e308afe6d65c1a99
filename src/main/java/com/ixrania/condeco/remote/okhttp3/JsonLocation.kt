/*
 * Maps one location entry from JSON, including a nested time-zone offset object and a list of
 * WSTypes entries, through Moshi Json key annotations.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonLocation(
  @Json(name = "Id")
  val id: Int,
  @Json(name = "Name")
  val name: String,
  @Json(name = "TimeZone")
  val timeZone: String,
  @Json(name = "AssetURL")
  val assetURL: String?,
  @Json(name = "TimeZoneOffset")
  val timeZoneOffset: JsonTimeZoneOffset,
  @Json(name = "WSTypes")
  val wsTypes: List<JsonWSType>
)

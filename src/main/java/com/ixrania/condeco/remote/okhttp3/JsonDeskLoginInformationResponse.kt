/*
 * Holds the login payload for desk booking; Moshi fills it by matching each PascalCase JSON key
 * named in @Json to a property. Only CallResponse and SystemSettings are typed non-null, and every
 * other field may be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Some property names differ from their keys: CallResponse fills error, and MasterData fills
 * countries.
 */
data class JsonDeskLoginInformationResponse(
    @Json(name = "AccessToken")
    val accessToken: String?,
    @Json(name = "CallResponse")
    val error: JsonError,
    @Json(name = "DefaultSettings")
    val defaultSettings: JsonDefaultSettings?,
    @Json(name = "MasterData")
    val countries: List<JsonMasterData>?,
    @Json(name = "ProfileSections")
    val profileSections: List<JsonProfileSection>?,
    @Json(name = "SearchableAttributesV2")
    val searchableAttributes: List<JsonSearchableAttributev2>?,
    @Json(name = "SystemSettings")
    val systemSettings: JsonSystemSetting,
    @Json(name = "UName")
    val uName: String?,
    @Json(name = "UserFirstName")
    val userFirstName: String?,
    @Json(name = "UserLastName")
    val userLastName: String?,
    @Json(name = "WorkSpaceTypes")
    val workSpaceTypes: List<JsonSubWorkSpaceTypes>?,
    @Json(name = "Bookings")
    val bookings: List<JsonBooking>?
)

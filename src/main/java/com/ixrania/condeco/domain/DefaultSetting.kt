/*
 * Default selection that is Serializable but not Parcelable: country is required, while floor,
 * group, location and wsType may each be null.
 */
package com.ixrania.condeco.domain

import app.model.WSType2
import java.io.Serializable

data class DefaultSetting(
    val country: Country,
    val floor: Floor?,
    val group: Group?,
    val location: Location?,
    val wsType: WSType2?
) : Serializable

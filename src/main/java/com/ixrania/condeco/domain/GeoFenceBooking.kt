package com.ixrania.condeco.domain

import android.os.Parcelable
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.CheckInStatus
import java.io.Serializable

/**
 * bookingDate stays a plain String; nothing here parses or checks its format before use.
 */
@kotlinx.parcelize.Parcelize
data class GeoFenceBooking(
    val bookingDate: String,
    val bookingId: Int,
    val bookingType: BookingType,
    val deskId: Int,
    val deskName: String,
    val checkInStatus: CheckInStatus,
    val wsTypeId: Int,
    val wsTypeName: String
) : Parcelable, Serializable

/** The booked resource's name, as the check-in summaries name it. */
val GeoFenceBooking.resourceName: String get() = deskName

/**
 * The second part of a check-in summary: the name of the booked workspace type, the only place
 * name that the check-in response carries.
 */
val GeoFenceBooking.locationName: String get() = wsTypeName

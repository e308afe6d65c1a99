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

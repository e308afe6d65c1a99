/*
 * Screen state holding a booking, its info list and a location ID.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ScreenMarker

data class SelfCertificationViewState(
  val booking: Booking,
  val bookingInfoList: Collection<*>,
  val locationID: Int
): ScreenMarker

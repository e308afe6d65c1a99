/*
 * Main screen state where the selected tab defaults to 0, args to null and back navigation to off,
 * while mandate and RTO support default to on.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.BookingInfo
import app.ui.state.ScreenMarker

internal data class MainViewState(val selectedTab: Int = 0, val args: Any? = null,
	val bookingInfo: BookingInfo, val deskBookingAllowed: Boolean, val canGoBack: Boolean = false,
	val mandateToSetInOfficeSupported: Boolean = true, val isRTOSupported: Boolean = true):
	ScreenMarker

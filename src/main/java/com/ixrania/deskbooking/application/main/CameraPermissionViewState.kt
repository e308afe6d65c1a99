/*
 * Immutable ScreenMarker state that carries a single Booking value.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ScreenMarker

internal data class CameraPermissionViewState(
    val booking: Booking
) : ScreenMarker

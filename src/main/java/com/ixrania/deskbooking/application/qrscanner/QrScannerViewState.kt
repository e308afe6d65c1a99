package com.ixrania.deskbooking.application.qrscanner

import app.ui.state.ScreenMarker

/**
 * View state of the QR scanner screen.
 */
data class QrScannerViewState(
    val deskId: String,
    val message: CharSequence,

    val isFailed: Boolean,
    val closeView: Boolean,

    val permissionFromSettings: Boolean,
    val isTryAgain: Boolean,

    ) : ScreenMarker

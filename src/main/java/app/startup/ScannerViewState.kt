package app.startup

import app.ui.state.ScreenMarker

/**
 * Start of the QR scan: whether the camera may be used (isTorchEnabled), was refused
 * (isTorchDisabled) or the refusal is final (isCameraPermissionDenied).
 */
data class ScannerViewState(
    val isTorchEnabled: Boolean,
    val isTorchDisabled: Boolean,
    val isCameraPermissionDenied: Boolean,
    val isScanning: Boolean = false,
) : ScreenMarker

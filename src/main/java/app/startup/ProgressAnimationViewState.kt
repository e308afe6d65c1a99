/*
 * Value-compared screen marker with a message, an email, and processing and error flags.
 */
package app.startup

import app.ui.state.ScreenMarker

data class ProgressAnimationViewState(
    val message: String,
    val isProcessing: Boolean,
    val email: String,
    val isError: Boolean
) : ScreenMarker

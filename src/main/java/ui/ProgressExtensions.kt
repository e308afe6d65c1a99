package ui

import app.ui.state.ScreenEvent

/** Shows the bookings screen's progress with [message], spoken as it reads. */
fun ScreenEvent.showProgress(message: String) = showProgress(message, "")

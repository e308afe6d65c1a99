/*
 * Screen marker carrying one email string, compared by value as a data class.
 */
package app.startup

import app.ui.state.ScreenMarker

data class EmailSentConfirmationViewState(val email: String) : ScreenMarker

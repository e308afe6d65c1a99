/*
 * Screen marker pairing an email string with an isValidEmail flag.
 */
package app.startup

import app.ui.state.ScreenMarker

data class MagicLinkViewState(val email: String, val isValidEmail: Boolean) : ScreenMarker

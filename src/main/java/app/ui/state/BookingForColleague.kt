/*
 * Popup state carrying two colleague lists, recent and found.
 */
package app.ui.state

import app.ui.popup.PopupViewState

data class BookingForColleague(
    val recentColleagues: List<Any>,
    val foundColleagues: List<Any>
) : PopupViewState()

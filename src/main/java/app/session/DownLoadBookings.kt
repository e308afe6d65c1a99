/*
 * A UI event that carries one start date; equality compares that date.
 */
package app.session

import app.ui.state.UiEvent
import java.util.Date

data class DownLoadBookings(val startDate: Date) : UiEvent()

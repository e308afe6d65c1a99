package U1

import java.util.Date

/** The main screen's day was changed to date (MainViewModel.events). */
data class DateChangedEvent(val date: Date)

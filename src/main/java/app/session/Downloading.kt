/*
 * A state change carrying a week start date; equality compares only that date.
 */
package app.session

import java.util.Date

data class Downloading(val weekStartDate: Date) : Change()

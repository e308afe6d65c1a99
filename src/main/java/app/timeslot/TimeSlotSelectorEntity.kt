/*
 * Describes one time slot by its start and end, and it is unavailable by default.
 */
package app.timeslot

import java.util.Date

data class TimeSlotSelectorEntity(
  val startTime: Date,
  val endTime: Date,
  val isAvailable: Boolean = false
)

package floorplan

/** The day of the floor plan's week that is shown, by its index. */
data class DayViewState(val dayIndex: Int)

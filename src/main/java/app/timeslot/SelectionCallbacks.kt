package app.timeslot

/** Told by the time-slot selector when its selected interval changes (null when cleared), with the object it was given. */
interface SelectionCallbacks {
    fun onSelectionChanged(interval: Interval?, forObject: Any?)
}

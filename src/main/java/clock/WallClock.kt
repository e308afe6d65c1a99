package clock

/** The event store's clock: wall-clock time in milliseconds. */
class WallClock {
    fun getTime(): Long = System.currentTimeMillis()
}

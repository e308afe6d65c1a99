package app.data.mapping

/**
 * A child's start and end against the parent's bounds along one axis. [flags] holds a 3-bit test
 * for each pair (1 greater, 2 equal, 4 less): child start to bounds start at bit 0, child start to
 * bounds end at bit 4, child end to bounds start at bit 8 and child end to bounds end at bit 12.
 */
class BookingsViewState {
    @JvmField
    var flags = 0
    @JvmField
    var boundsStart = 0
    @JvmField
    var boundsEnd = 0
    @JvmField
    var childStart = 0
    @JvmField
    var childEnd = 0

    // True when every pair that has a test in flags compares in one of the allowed ways.
    fun boundsMatch(): Boolean =
        matches(childStart, boundsStart, 0) && matches(childStart, boundsEnd, 4) &&
            matches(childEnd, boundsStart, 8) && matches(childEnd, boundsEnd, 12)

    private fun matches(value: Int, bound: Int, shift: Int): Boolean {
        if ((flags and (7 shl shift)) == 0) return true
        val relation = if (value > bound) 1 else if (value == bound) 2 else 4
        return (flags and (relation shl shift)) != 0
    }
}

package model

/** The workspace capacity chosen for a team day, on the floor it was loaded for. */
data class Capacity(val floorId: Int) {
    companion object {
        /** No capacity chosen. */
        @JvmField
        val empty = Capacity(Int.MIN_VALUE)
    }
}

package app.support

/**
 * The attribute sets TimeSlotSelectorView reads: the time column (11 slots) and the slot areas
 * (4 slots). The app's resources declare no attributes for the view and its layouts set none, so
 * every slot is unset and each read takes the default the view gives it.
 */
object TimeSlotSelectorStyleables {
    @JvmField
    val timeColumn = IntArray(11)

    @JvmField
    val areas = IntArray(4)
}

package priority

import com.google.android.datatransport.Priority

/** A priority is stored in the event store as its ordinal. */
object PriorityMapping {

    @JvmStatic
    fun fromValue(value: Int): Priority =
        Priority.values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")

    @JvmStatic
    fun toValue(priority: Priority): Int = priority.ordinal
}

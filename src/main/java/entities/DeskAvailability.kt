package entities

import com.ixrania.condeco.domain.model.BookingType

/**
 * One desk on one day of the floor plan's week. A placeholder stands for a desk that only a
 * booking names; status -11 marks a booking not yet saved.
 */
data class DeskAvailability(
    val deskId: Int,
    val deskName: String,
    val workspaceTypeId: Int,
    val dayLabel: String,
    val dayName: String,
    val dayIndex: Int,
    val bookingType: BookingType,
    val isPlaceholder: Boolean = false,
    val status: Int = 0
)

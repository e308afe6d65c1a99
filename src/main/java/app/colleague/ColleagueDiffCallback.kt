/*
 * Compares an old and a new list of cells for a list diff. Two items count as the same when they
 * are equal. Whether their contents match is judged by a key that depends on the kind of cell.
 */
package app.colleague

import app.cells.base.CellItem
import app.cells.ColleagueBookingViewModel
import app.cells.NotInOfficeViewModel
import app.model.BookingUniqueId
import app.data.mapping.DiffUtils

class ColleagueDiffCallback(
    private val oldList: List<CellItem>,
    private val newList: ArrayList<CellItem>
) : DiffUtils() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Uses `getOrNull`, so a position out of range reads as null, and two out-of-range positions
     * compare as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList.getOrNull(oldItemPosition) == newList.getOrNull(
            newItemPosition
        )

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        // Two booking cells match when the `BookingUniqueId`s built from their bookings are equal.
        // Two not-in-office cells match when both the attendance type and the highlight agree. Any
        // other pair matches only if it is the very same object.
        return if (oldItem is ColleagueBookingViewModel && newItem is ColleagueBookingViewModel) {
            BookingUniqueId(oldItem.booking) == BookingUniqueId(newItem.booking)
        } else if (oldItem is NotInOfficeViewModel && newItem is NotInOfficeViewModel) {
            oldItem.attendance.attendanceType == newItem.attendance.attendanceType
                    && oldItem.highlight == newItem.highlight
        } else {
            oldItem === newItem
        }
    }
}

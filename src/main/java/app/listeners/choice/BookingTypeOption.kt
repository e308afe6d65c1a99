package app.listeners.choice

import app.model.CheckableItem
import com.ixrania.condeco.domain.model.BookingType

/**
 * One entry of the booking time choice: its label and the booking type it picks.
 */
class BookingTypeOption(private val label: CharSequence, val bookingType: BookingType) : CheckableItem {
    private var checked = false

    override fun getName(): CharSequence = label

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}

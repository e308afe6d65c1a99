package app.colleague

import androidx.fragment.app.Fragment
import app.cells.base.CellCallback

/**
 * What a colleague's booking row reports to: the bookings screen that shows it.
 */
class BookingClickListener(val host: Fragment) : CellCallback

/*
 * Holds one colleague's schedule row for a bound list: the office attendance record, the booking,
 * the date and time zone, and two display flags. Its layout id picks cell_colleague_schedule.
 * Equality and hashing cover every constructor value plus the optional context, so two cells
 * compare equal only when all of these match.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.Booking
import app.model.UserOfficeRecords
import java.util.Date
import java.util.TimeZone

class CellColleagueSchedule(
    val attendance: UserOfficeRecords,
    val booking: Booking,
    val highlighted: Boolean,
    val date: Date,
    val timeZone: TimeZone,
    val dimmed: Boolean
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_colleague_schedule
    var context: Context? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects null and any subclass, so the !! on the next line cannot
        // throw.
        if (other?.javaClass != CellColleagueSchedule::class.java) return false
        val aux = other as CellColleagueSchedule?
        if(attendance != aux!!.attendance) return false
        if(booking != aux.booking) return false
        if(highlighted != aux.highlighted) return false
        if(date != aux.date) return false
        if(timeZone != aux.timeZone) return false
        if (this@CellColleagueSchedule.dimmed != aux.dimmed) return false
        // Context takes part in equality, so an otherwise identical cell whose context is set
        // differs from one whose context is still null.
        if (this@CellColleagueSchedule.context != aux.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = attendance.hashCode()
        result = 31 * result + booking.hashCode()
        result = 31 * result + highlighted.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + dimmed.hashCode()
        // A null context adds 0, which matches equals, where two null contexts count as equal.
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }
}

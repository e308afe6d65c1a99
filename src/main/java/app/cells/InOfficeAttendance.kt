package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.UserOfficeRecords

/**
 * Cell for a user who is in the office on a day; index is the cell's place in that day's list and
 * highlighted marks the current user's entry. The list's diff compares these three.
 */
class InOfficeAttendance(
    val attendance: UserOfficeRecords,
    val highlighted: Boolean,
    val index: Int
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_in_office

    var context: Context? = null
}

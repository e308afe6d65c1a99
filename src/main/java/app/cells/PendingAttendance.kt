package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.UserOfficeRecords

/**
 * Cell for an attendance that is not confirmed yet; the list's diff keys it by the attendance and
 * its start date.
 */
class PendingAttendance(
    val attendance: UserOfficeRecords
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_pending_attendance

    var context: Context? = null
}

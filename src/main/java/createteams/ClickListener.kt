package createteams

import android.util.SparseArray
import app.R
import app.cells.ColleagueCellFactoryBooking
import app.cells.base.ViewHolderFactory
import app.colleagues.TeamMemberViewHolderFactory

/**
 * Row factories of the create-teams screen by view type: the colleague schedule cells of the
 * schedule list and the team member rows of the team list.
 */
object ClickListener {

    @JvmField
    val scheduleViewTypes = SparseArray<ViewHolderFactory>().apply {
        put(R.layout.cell_colleague_schedule, ColleagueCellFactoryBooking)
    }

    @JvmField
    val teamViewTypes = SparseArray<ViewHolderFactory>().apply {
        put(R.layout.desk_item, TeamMemberViewHolderFactory)
    }
}

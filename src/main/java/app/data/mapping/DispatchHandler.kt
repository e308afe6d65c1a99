package app.data.mapping

import android.view.View
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import analytics.AppLog
import app.cells.base.CellItem
import app.colleague.ColleagueAdapter
import app.databinding.ReservationBinding
import app.databinding.SearchListBinding
import com.ixrania.deskbooking.application.main.BookingListState
import com.ixrania.deskbooking.application.main.FragmentFindColleagueOptions
import com.ixrania.deskbooking.application.main.FragmentFindColleagueToBookFor
import io.reactivex.rxjava3.functions.Consumer

/**
 * Merged colleague list callbacks, picked by kind: 9 applies the recent colleagues' diff to the
 * find-colleague options list; 10 takes a failed diff of the colleague search list and shows the
 * items without animation.
 */
class DispatchHandler(
    private val kind: Int,
    private val fragment: Any,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            9 -> {
                fragment as FragmentFindColleagueOptions
                val adapter = first as ColleagueAdapter
                val binding = third as ReservationBinding
                // The adapter holds the new rows before the diff is dispatched.
                adapter.setData(second as List<CellItem>)
                (value as DiffUtil.DiffResult).dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                binding.subtitleText.visibility = View.GONE
                binding.groupView.visibility = View.VISIBLE
            }
            else -> {
                val list = fragment as FragmentFindColleagueToBookFor
                list.listSubscriptions.set(null)
                AppLog.error("FindColleague", "Failed to calculate recycler diff.", value as Throwable)
                val binding = first as SearchListBinding
                val adapter = second as BookingListState
                adapter.setData(third as List<CellItem>)
                binding.mList.adapter?.notifyDataSetChanged()
            }
        }
    }
}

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
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import com.ixrania.condeco.domain.Period
import com.ixrania.deskbooking.application.main.CalendarSettings
import com.ixrania.deskbooking.application.main.CalendarViewState
import com.ixrania.deskbooking.application.main.ColleagueViewState
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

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
) : Consumer<Any>, Function<Any, Any> {

    /** The two-argument form: [value] is read by apply's kinds (3: a colleague's chosen dates). */
    constructor(value: Any, kind: Int) : this(kind, value, Unit, Unit, Unit)

    /**
     * Kind 3 opens the date picker of the find-colleague screen: from today in the given zone to
     * the last bookable day of the calendar settings, with the colleague state's dates chosen.
     */
    override fun apply(input: Any): Any {
        val (zoneId, settings) = input as Pair<ZoneId, CalendarSettings>
        val state = fragment as ColleagueViewState
        val start = LocalDate.now(zoneId)
        val end = if (settings.period == Period.Week) {
            start.plusWeeks(settings.length).minusDays(1)
        } else {
            start.plusDays(settings.length - 1)
        }
        val weekEndDays = generateSequence(start) { it.plusDays(1) }
            .takeWhile { !it.isAfter(end) }
            .map { it.dayOfWeek }.filter { it == DayOfWeek.SATURDAY || it == DayOfWeek.SUNDAY }
            .toSet()
        return Observable.just(
            CalendarViewState(
                start = start,
                end = end,
                areWeekEndsIncluded = settings.weekendsEnabled,
                selectedDates = state.selectedDates,
                weekEndDays = weekEndDays,
            )
        )
    }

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

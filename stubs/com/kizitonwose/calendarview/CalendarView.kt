// Stand-in for CalendarView 1.x's com.kizitonwose.calendarview.CalendarView (not served): a RecyclerView of month pages whose day cells the app's DayBinder makes and binds.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.b_2
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /** Layout of one day cell; 0 gives a plain TextView. */
    var dayViewResource: Int = 0
    /** Layout of the month header; 0 shows none. */
    var monthHeaderResource: Int = 0
    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
    var orientation: Int = HORIZONTAL

    private val scrollReporter = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) monthAdapter()?.I()
        }
    }

    private fun monthAdapter(): b_2? = adapter as? b_2

    fun isHorizontal(): Boolean = orientation == HORIZONTAL

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val months = generateSequence(startMonth) { it.plusMonths(1) }.takeWhile { it <= endMonth }
            .map { CalendarMonth.of(it, firstDayOfWeek) }.toList()
        layoutManager = CalendarLayoutManager(this, orientation)
        removeOnScrollListener(scrollReporter)
        addOnScrollListener(scrollReporter)
        adapter = b_2(this, months)
        post { monthAdapter()?.I() }
    }

    fun scrollToMonth(month: YearMonth) {
        val position = monthAdapter()?.months?.indexOfFirst { it.yearMonth == month } ?: -1
        if (position >= 0) {
            scrollToPosition(position)
            post { monthAdapter()?.I() }
        }
    }

    fun scrollToDate(date: LocalDate) {
        val position = monthAdapter()?.months?.indexOfFirst { it.yearMonth == YearMonth.from(date) } ?: -1
        if (position >= 0) (layoutManager as CalendarLayoutManager).scrollToDay(position, CalendarDay(date, DayOwner.THIS_MONTH))
    }

    fun findFirstVisibleMonth(): CalendarMonth? = monthAdapter()?.firstVisibleMonth()

    /** Rebinds every shown cell of the date. */
    fun K0(date: LocalDate) {
        val adapter = monthAdapter() ?: return
        adapter.positionsOf(date).forEach { adapter.notifyItemChanged(it) }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /** The calendar's month adapter (set up by setup()). */
        @JvmStatic
        fun G0(calendarView: CalendarView): b_2 = calendarView.adapter as b_2

        /** Rebinds the date's cells (the shrunk notifyDateChanged). */
        @JvmStatic
        fun K0(calendarView: CalendarView, date: LocalDate) = calendarView.K0(date)
    }
}

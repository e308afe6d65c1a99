// Stand-in for CalendarView 1.x's shrunk CalendarAdapter (not served): one page per month with its header and week rows; i is the calendar, I() reports a newly shown month.
package com.kizitonwose.calendarview.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarMonth
import java.time.LocalDate

class b_2(@JvmField val i: CalendarView, val months: List<CalendarMonth>) : RecyclerView.Adapter<j_2>() {

    private var reportedMonth: CalendarMonth? = null

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): j_2 {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val header = i.monthHeaderBinder?.takeIf { i.monthHeaderResource != 0 }?.let { binder ->
            binder.create(inflater.inflate(i.monthHeaderResource, root, false)).also { root.addView(it.view) }
        }
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(body)
        val maxWeeks = months.maxOfOrNull { it.weekDays.size } ?: 0
        val days = List(maxWeeks) {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            body.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            List(7) {
                // With no day layout set (0), this stub makes each cell a plain TextView, unlike
                // CalendarView 1.x, which throws an IllegalStateException when no
                // cv_dayViewResource is set.
                val cell = if (i.dayViewResource != 0) inflater.inflate(i.dayViewResource, row, false) else TextView(context)
                row.addView(cell, LinearLayout.LayoutParams(0, cell.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                i.dayBinder?.create(cell) ?: ViewContainer(cell)
            }
        }
        return j_2(root, header, body, days)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: j_2, position: Int) {
        val month = months[position]
        holder.shown = month.weekDays
        holder.header?.let { (i.monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.bind(it, month) }
        val binder = i.dayBinder as DayBinder<ViewContainer>?
        holder.days.forEachIndexed { week, containers ->
            val weekDays = month.weekDays.getOrNull(week)
            (containers.first().view.parent as View).visibility = if (weekDays == null) View.GONE else View.VISIBLE
            if (weekDays != null) containers.forEachIndexed { index, container -> binder?.bind(container, weekDays[index]) }
        }
    }

    /** Positions of the months that show the date (its own month and, padded, its neighbours). */
    fun positionsOf(date: LocalDate): List<Int> =
        months.indices.filter { position -> months[position].weekDays.any { week -> week.any { it.date == date } } }

    fun firstVisibleMonth(): CalendarMonth? {
        val position = (i.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        return months.getOrNull(position)
    }

    /** Tells the calendar's month scroll listener about the first shown month when it changed. */
    fun I() {
        val month = firstVisibleMonth() ?: return
        if (month != reportedMonth) {
            reportedMonth = month
            i.monthScrollListener?.invoke(month)
        }
    }
}

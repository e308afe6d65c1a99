// Stand-in for CalendarView 1.x's shrunk month view holder (not served): one month's page; f is the body that holds the week rows.
package com.kizitonwose.calendarview.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay

class j_2(root: LinearLayout, val header: ViewContainer?, @JvmField val f: LinearLayout, val days: List<List<ViewContainer>>) :
    RecyclerView.ViewHolder(root) {

    var shown: List<List<CalendarDay>> = emptyList()

    /** The cell view that shows the day, or null when this month does not show it. */
    fun dayView(day: CalendarDay): View? {
        shown.forEachIndexed { week, days ->
            val index = days.indexOf(day)
            if (index >= 0) return this.days[week][index].view
        }
        return null
    }
}

// Stand-in for CalendarView 1.x's CalendarLayoutManager (not served): lays out the month pages and scrolls to a month or a day.
package com.kizitonwose.calendarview.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay

class CalendarLayoutManager(val calendarView: CalendarView, orientation: Int) :
    LinearLayoutManager(calendarView.context, orientation, false) {

    fun scrollToDay(position: Int, day: CalendarDay) {
        scrollToPositionWithOffset(position, 0)
        // A horizontal calendar's month page fills its width: the month's page shows the day, with no part of the next.
        if (orientation == HORIZONTAL) return
        calendarView.post {
            val itemView = findViewByPosition(position) ?: return@post
            scrollToPositionWithOffset(position, -w1(this, day, itemView))
        }
    }

    companion object {
        /** How far the day's cell lies inside the month page itemView, along the scroll direction; 0 when the page does not show it. */
        @JvmStatic
        fun w1(manager: CalendarLayoutManager, day: CalendarDay, itemView: View): Int {
            val holder = manager.calendarView.getChildViewHolder(itemView) as? j_2 ?: return 0
            var view: View = holder.dayView(day) ?: return 0
            var offset = 0
            while (view !== itemView) {
                offset += if (manager.orientation == HORIZONTAL) view.left else view.top
                view = view.parent as? View ?: break
            }
            return offset
        }
    }
}

// Stand-in for material-calendarview's MaterialCalendarView (served only on the old support library): a month pager with previous (f0) and next (t0) arrows around the title; u0 is the pager of months.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class MaterialCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Shown months: a year either side of the current one. */
    private val first: YearMonth = YearMonth.now().minusYears(1)
    private val title = TextView(context).apply { gravity = Gravity.CENTER }

    @JvmField
    val f0 = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_previous) }

    @JvmField
    val t0 = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_next) }

    @JvmField
    val u0 = ViewPager(context)

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(f0)
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(t0)
        })
        u0.adapter = object : PagerAdapter() {
            // Position 12 is the current month. The library's view, with no minimum or maximum
            // date set, spans many years, but this stub stops a year either way.
            override fun getCount(): Int = 25

            override fun isViewFromObject(view: View, page: Any): Boolean = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val month = first.plusMonths(position.toLong())
                val grid = GridLayout(container.context).apply { columnCount = 7 }
                // Blank cells pad a Monday-first week: a month starting on a Wednesday (value 3)
                // gets two blanks. Unlike the library, there is no weekday header and days can't
                // be selected.
                repeat(month.atDay(1).dayOfWeek.value - 1) { grid.addView(TextView(container.context)) }
                for (day in 1..month.lengthOfMonth()) {
                    grid.addView(TextView(container.context).apply { text = day.toString(); gravity = Gravity.CENTER })
                }
                container.addView(grid)
                return grid
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        u0.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showTitle(position)
        })
        addView(u0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        u0.currentItem = 12
        f0.setOnClickListener { u0.setCurrentItem(u0.currentItem - 1, true) }
        t0.setOnClickListener { u0.setCurrentItem(u0.currentItem + 1, true) }
        showTitle(12)
    }

    private fun showTitle(position: Int) {
        title.text = first.plusMonths(position.toLong()).format(DateTimeFormatter.ofPattern("MMMM yyyy"))
    }
}

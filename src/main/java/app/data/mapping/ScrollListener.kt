/*
 * Reacts to RecyclerView scroll events for one target, with mode deciding how target is cast and
 * what is updated. In mode 0 every scroll recomputes scrollbar visibility and thumb geometry on a
 * ScrollbarDrawer. Modes 1 and 2 act only once scrolling settles to idle. Mode 1 goes through the
 * CalendarView target, and mode 2 reports a position from a SnapGravityHelper to its
 * DayPickerView. A target of the wrong type for its mode throws ClassCastException at the cast,
 * and any other mode does nothing.
 */
package app.data.mapping

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.wdullaer.materialdatetimepicker.date.DayPickerView
import snap.SnapGravityHelper

// mode 0 updates a scrollbar, 1 a calendar, 2 a snapping helper
class ScrollListener(val target: Any?, val mode: Int) : AbstractScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when(mode) {
            1 -> {
                // Only the settle into idle triggers this, not drag or fling states.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CalendarView.G0(target as CalendarView).I()
                }
            }
            2 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapHelper = target as SnapGravityHelper
                    val snapListener = snapHelper.snapListener
                    if (snapListener != null) {
                        val layoutManager = recyclerView.layoutManager
                        // Positions below come from LinearLayoutManager methods, so any other
                        // layout manager skips the report.
                        if (layoutManager !is LinearLayoutManager) {
                            return
                        }
                        val firstVisibleMonth: Int
                        when (snapHelper.gravity) {
                            Gravity.START, Gravity.TOP -> {
                                val linearLayoutManager = layoutManager
                                // For start or top gravity the position comes from the view e1
                                // returns; a null view ends without a report.
                                val firstVisibleView =
                                    linearLayoutManager.e1(0, linearLayoutManager.G(), true, false)
                                        ?: return
                                firstVisibleMonth = androidx.recyclerview.widget.a_2.S(firstVisibleView)
                            }
                            // For end or bottom gravity the last completely visible position is
                            // used despite the variable name; any other gravity, such as center,
                            // reports nothing.
                            Gravity.END, Gravity.BOTTOM -> firstVisibleMonth = layoutManager.findLastCompletelyVisibleItemPosition()
                            else -> return
                        }
                        // -1 is RecyclerView.NO_POSITION, returned when no item qualifies; the
                        // safe call also skips the report when m2 is null.
                        if (firstVisibleMonth != -1) {
                            (snapListener.pickerView as DayPickerView).m2?.onPageChanged(firstVisibleMonth)
                        }
                    }
                }
            }
        }
    }


    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                (target as ScrollbarDrawer).run {
                    val horizontalOffset = view.computeHorizontalScrollOffset()
                    val verticalOffset = view.computeVerticalScrollOffset()
                    // The ranges are read from verticalScrollView while the offsets come from the
                    // scrolled view.
                    val verticalExtent = verticalScrollView.computeVerticalScrollRange()
                    val verticalRange = recyclerViewHeight
                    val horizontalExtent = verticalScrollView.computeHorizontalScrollRange()
                    val scrollbarMinDimenSize = recyclerViewWidth
                    val scaledScrollBarThickness = scrollbarMinimumRange
                    // A bar shows only when content exceeds the visible size and that size is at
                    // least scrollbarMinimumRange; range 3000 over height 1000 with minimum 48
                    // shows it.
                    verticalScrollbarVisible =
                        verticalExtent - verticalRange > 0 && verticalRange >= scaledScrollBarThickness
                    horizontalScrollbarVisible =
                        horizontalExtent - scrollbarMinDimenSize > 0 && scrollbarMinDimenSize >= scaledScrollBarThickness
                    // With neither bar visible the drawer moves to animation mode 0 unless it is
                    // already there.
                    if (!verticalScrollbarVisible && !horizontalScrollbarVisible) {
                        if (animationMode != 0) {
                            updateAnimationMode(0)
                        }
                    } else {
                        if (verticalScrollbarVisible) {
                            val topBarHeight = verticalRange.toFloat()
                            val thumbOffsetY =
                                topBarHeight / 2.0f + verticalOffset
                            // Height 1000, range 3000 and offset 500 give (500 + 500) * 1000 /
                            // 3000 = 333 for the centre, and min(1000, 1000 * 1000 / 3000) = 333
                            // for the height by integer division.
                            verticalThumbCenterY = (thumbOffsetY * topBarHeight / verticalExtent.toFloat()).toInt()
                            verticalThumbHeight = Math.min(
                                verticalRange,
                                verticalRange * verticalRange / verticalExtent
                            )
                        }
                        if (horizontalScrollbarVisible) {
                            val bottomBarWidth = scrollbarMinDimenSize.toFloat()
                            val barOffsetX =
                                bottomBarWidth / 2.0f + horizontalOffset
                            // Same formula as the vertical thumb, using recyclerViewWidth with the
                            // horizontal range and offset.
                            horizontalThumbCenterX = (barOffsetX * bottomBarWidth / horizontalExtent).toInt()
                            horizontalThumbWidth = Math.min(
                                scrollbarMinDimenSize,
                                scrollbarMinDimenSize * scrollbarMinDimenSize / horizontalExtent
                            )
                        }
                        // Any other animationMode is left unchanged while a bar is visible.
                        if (animationMode == 0 || animationMode == 1) {
                            updateAnimationMode(1)
                        }
                    }
                }
            }
            1 -> {
                // Mode 1 ignores scrolls, and mode 2 has no branch here, so it does nothing
                // either.
                return
            }
        }
    }

}

/*
 * Gives the calendar's week-day and month header cells a full row of seven spans and every other
 * cell one span.
 */
package com.ixrania.deskbooking.application.main

import app.cells.MonthHeaderViewModel
import app.cells.WeekDaysHeaderViewModel
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup

class AdapterSpanSizeLookup(val adapter: CalendarAdapter) : SpanSizeLookup() {
  /**
   * A position past the end of the list gets null from getOrNull, so it falls to the else branch
   * and takes one span.
   */
  override fun getSpanSize(position: Int) = when (adapter.items.getOrNull(position)) {
    is WeekDaysHeaderViewModel, is MonthHeaderViewModel -> 7
    else -> 1
  }
}

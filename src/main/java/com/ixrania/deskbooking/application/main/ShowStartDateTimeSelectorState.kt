/*
 * View state holding a from date and a selected date; toString drops the State suffix.
 */
package com.ixrania.deskbooking.application.main

import java.util.Date

data class ShowStartDateTimeSelectorState(val from: Date, val selectedDate: Date ) : BaseViewState() {
  override fun toString(): String {
    return "ShowStartDateTimeSelector(from=$from, selectedDate=$selectedDate)"
  }
}

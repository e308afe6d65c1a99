/*
 * Answers bottom sheet state changes by delivering the new state to a SwitchingConsumer on the
 * main scheduler. Errors go to BookingsCalendarModeErrorHandler with mode 0.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import bottomsheet.BottomSheetStateCallback
import app.databinding.CalendarFragmentBinding
import io.reactivex.rxjava3.core.Observable
import schedulers.MainScheduler

class BookingsBottomSheetCallback(
  private val bookingsList: FragmentBookingsList,
  private val firstSelector: CalendarFragmentBinding,
  private val secondSelector: CalendarFragmentBinding
) : BottomSheetStateCallback() {
  /**
   * Slide progress is ignored; only settled state changes matter.
   */
  override fun onSlide(bottomSheet: View) {
  }

  override fun onStateChanged(state: Int, bottomSheet: View) {
    with(bookingsList) {
      // Only one state change is handled at a time
      if (dayJob.value.get() == null) {
        // The stored Disposable is the guard. While dayJob holds a value, further state changes
        // are dropped, not queued, until something clears it.
        dayJob.value.set(
          Observable.just(state)
            .observeOn(MainScheduler.instance())
            .subscribe(
              SwitchingConsumer(
                bookingsList,
                firstSelector,
                secondSelector
              ),
              BookingsCalendarModeErrorHandler(bookingsList, 0)
            )
        )
      }
    }
  }
}

/*
 * Rx error consumer for the today-bookings fragment; resetMarkers and showFallbackView come from
 * FragmentTodayBookingsList's companion object and act on the given binding.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import app.databinding.DetailBinding2
import io.reactivex.rxjava3.functions.Consumer

class TodayBookingsErrorHandler(
    val fragment: FragmentTodayBookingsList,
    val binding: DetailBinding2,
    val mode: Int,
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        when (mode) {
            // Mode 0 also hides the status view and clears the booking disposable last; other
            // modes clear the image disposable first and leave status visibility unchanged.
            0 -> {
                with(FragmentTodayBookingsList) {
                    resetMarkers(binding)
                    binding.status.visibility = View.GONE
                    showFallbackView(binding)
                }
                fragment.bookingDisposable.replace(null)
            }
            else -> {
                fragment.imageDisposable.replace(null)
                with(FragmentTodayBookingsList) {
                    resetMarkers(binding)
                    showFallbackView(binding)
                }
            }
        }
    }

}

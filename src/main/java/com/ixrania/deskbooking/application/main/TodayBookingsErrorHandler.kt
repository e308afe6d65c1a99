package com.ixrania.deskbooking.application.main

import android.view.View
import app.databinding.DetailBinding2
import io.reactivex.rxjava3.functions.Consumer

class TodayBookingsErrorHandler(
    val fragment: FragmentTodayBookingsList,
    val binding: DetailBinding2,
    val mode: Int,
) : Consumer<Throwable> {

    /**
     * Both modes reset markers and show the fallback view; mode 0 also hides status and resets the
     * booking disposable, other modes reset the status disposable first.
     */
    override fun accept(t: Throwable) {
        when (mode) {
            0 -> {
                with(FragmentTodayBookingsList) {
                    binding.resetMarkers()
                    binding.status.visibility = View.GONE
                    binding.showFallbackView()
                }
                fragment.bookingDisposable.replace(null)
            }
            else -> {
                fragment.statusDisposable.replace(null)
                with(FragmentTodayBookingsList) {
                    binding.resetMarkers()
                    binding.showFallbackView()
                }
            }
        }
    }

}

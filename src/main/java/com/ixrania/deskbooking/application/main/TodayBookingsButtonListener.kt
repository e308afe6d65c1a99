package com.ixrania.deskbooking.application.main

import android.view.View
import kotlin.collections.listOf
import utils.FragmentFinder

class TodayBookingsButtonListener(val listFragment: FragmentTodayBookingsList, val index: Int) : View.OnClickListener {
override fun onClick(view: View) {
    when (index) {
        // Searches the parent fragment for the today-bookings screen and does nothing if none is
        // found; index 0 (the FAB) shows who is in, any other index (the attendance line) offers the work status.
        0 -> (FragmentFinder.find(FragmentTodayBookings::class, listOf(listFragment.parentFragment)) as FragmentTodayBookings?)?.let { (it.presenter as AndroidTodayBookingPresenter).loadSettings() }
        else -> (FragmentFinder.find(FragmentTodayBookings::class, listOf(listFragment.parentFragment)) as FragmentTodayBookings?)?.let { (it.presenter as AndroidTodayBookingPresenter).loadBookings() }
    }
}
}

package com.ixrania.deskbooking.application.main

/** The today bookings screen's presenter, as its booking cards push their states onto its stack. */
typealias ViewStateHost = AndroidTodayBookingPresenter

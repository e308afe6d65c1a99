package com.ixrania.deskbooking.application.main

import app.model.LocalDateSlot

/** The name the booking confirmation gives the booked date slots that MainActivity.showConfirmation shows. */
typealias TimeSlotViewState = LocalDateSlot

package com.ixrania.deskbooking.application.main

import app.model.Desk
import com.ixrania.condeco.domain.Floor

/** Host of the desk screens that opens the details of a desk on its floor (desk info taps). */
interface DeskDetailsListener {
    fun showDeskDetails(desk: Desk, floor: Floor)
}

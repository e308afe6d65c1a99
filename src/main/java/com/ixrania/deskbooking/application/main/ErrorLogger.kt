package com.ixrania.deskbooking.application.main

import app.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failed desk lookup for a colleague's booking; the screen keeps what it shows. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.error("FindColleague", "Desk lookup near a colleague failed.", error)
    }
}

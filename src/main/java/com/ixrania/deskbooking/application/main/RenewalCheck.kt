/*
 * Serves as both a mapper and a filter in reactive streams. As a mapper, it turns session
 * preferences into a renewal date and whether that date has passed. As a filter, it lets through
 * only ColleagueEntryTypeA states whose renewal is not done.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.remote.okhttp3.formatDateTime
import com.ixrania.condeco.remote.okhttp3.parseBookingDate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import app.prefs.SessionPrefs
import app.ui.state.ColleagueEntryTypeA
import app.ui.state.ScreenState

class RenewalCheck : Predicate<Any>, Function<Any, Pair<Date, Boolean>> {
    override fun apply(t: Any): Pair<Date, Boolean> {
        val prefs = t as SessionPrefs
        val value = prefs.preferences.getString("is_renew_after_next_refresh2").ifEmpty { null }
        // With no stored value, the date is one day from now and the flag is true. Otherwise every
        // non-digit is stripped first, so a value that has no digits fails in toLong with a
        // NumberFormatException.
        return if (value == null) Date(Date().time + TimeUnit.DAYS.toMillis(1)) to true else {
            val refresh = Regex("\\D").replace(value, "").toLong().formatDateTime()
            val now = Date().time.formatDateTime()
            parseBookingDate(refresh) to parseBookingDate(now).after(parseBookingDate(refresh))
        }
    }

    override fun test(t: Any): Boolean {
        val o = t as ScreenState
        var test = o is ColleagueEntryTypeA
        if (test) {
            test = !(o as ColleagueEntryTypeA).renewalDone
        }
        return test
    }

    /**
     * Both constants are separate instances of the same class; each name only tells which role
     * that instance is used for.
     */
    companion object {
        @JvmField
        val PREFS_MAPPER = RenewalCheck()
        @JvmField
        val STATE_FILTER = RenewalCheck()
    }
}

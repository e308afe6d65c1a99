/*
 * Gets today's self-certification status from the stored selfCertified preference, which holds a
 * date and a status separated by '|'. The result is Certified only when the date part matches
 * today's formatted date and the status part is "Certified". Both results carry the current time.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import app.model.Preferences
import app.model.SelfCertificationStatusData
import org.threeten.bp.LocalDate
import app.prefs.AppPreferences

object SelfCertificationMapper : Function<Preferences, SelfCertificationStatusData> {

    override fun apply(prefs: Preferences): SelfCertificationStatusData {
        val formatLocalDate = LocalDate.now().formatLocalDate()
        // The cast throws for any Preferences implementation other than AppPreferences.
        val appPreferences = prefs as AppPreferences
        val substringBefore = appPreferences.selfCertified.substringBefore("|")
        // Example: today's date followed by "|Certified" gives Certified. Yesterday's date with
        // Certified gives NotCertified, and so does a value with no '|', because then both
        // substrings are the whole string.
        return if (formatLocalDate == substringBefore && appPreferences.selfCertified.substringAfter(
                "|"
            ) == "Certified"
        ) SelfCertificationStatusData(SelfCertificationStatus.Certified, Date())
        else SelfCertificationStatusData(SelfCertificationStatus.NotCertified, Date())
    }
}

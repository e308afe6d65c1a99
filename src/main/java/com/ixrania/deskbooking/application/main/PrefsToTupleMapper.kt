/*
 * Casts the prefs to SessionPrefs, so any other Prefs type throws ClassCastException. Packs six
 * session values into an NTuple6 in the order that ReservationLoadMapper mode 0 destructures them.
 * Missing system settings become SampleData.emptySystemSettings instead of null.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple6
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import app.model.Prefs
import app.model.SampleData
import app.prefs.SessionPrefs

object PrefsToTupleMapper : Function<Prefs, NTuple6<String, SystemSettings, String, String, String, Boolean>> {
    override fun apply(prefs: Prefs): NTuple6<String, SystemSettings, String, String, String, Boolean> {
        prefs as SessionPrefs
        return NTuple6(
            prefs.apiVersion,
            prefs.systemSettings ?: SampleData.emptySystemSettings,
            prefs.selfCertified,
            prefs.userId,
            prefs.userEmail,
            prefs.isAiBookingEnabled()
        )
    }
}

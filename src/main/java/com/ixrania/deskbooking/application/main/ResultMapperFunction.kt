/*
 * Pairs an upstream value with settings read from SessionPrefs, and mode chooses the shape of the
 * result. Mode 0 expects a booking list, 1 a self-certification status, 2 an RTO Boolean and 3 a
 * desk list; any other mode expects a location list. Each branch casts p0 without checking, so
 * mode must match what the stream emits or a ClassCastException is thrown. Settings that are
 * absent fall back to SampleData empty values.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple5
import com.ixrania.condeco.domain.Model.NTuple6
import app.model.Location2
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.prefs.SessionPrefs
import com.bumptech.glide.c_2
import io.reactivex.rxjava3.functions.Function

class ResultMapperFunction(
    private val presenter: SessionPrefs,
    private val mode: Int,
) : Function<Any, Any> {
    override fun apply(
        p0: Any,
    ): Any {

        return when (mode) {
            0 -> {
                val bookings = p0 as List<*>

                // A null defaultSetting and a null location both end at SampleData.emptyLocation.
                val defaultPreset = presenter.defaultSetting?.location
                    ?: SampleData.emptyLocation

                val isAiBookingEnabled = presenter.isAiBookingEnabled()

                Triple(bookings, defaultPreset, isAiBookingEnabled)
            }

            1 -> {
                val status: SelfCertificationStatusData = p0 as SelfCertificationStatusData
                val preset = presenter.defaultSetting?.location ?: SampleData.emptyLocation
                val flavor = presenter.apiVersion

                val systemSettings = presenter.systemSettings ?: SampleData.emptySystemSettings

                val isAiBookingEnabled = presenter.isAiBookingEnabled()

                NTuple5(preset, status, flavor, systemSettings, isAiBookingEnabled)
            }

            2 -> {
                val isRTOEnabled = p0 as Boolean

                val flavour2 = c_2.b(presenter.apiVersion)
                // With no system settings, desk booking counts as not allowed.
                val rules = presenter.systemSettings?.deskBookingAllowed ?: false

                val deskBookingAllowed = rules
                val isAlternateAllowed = flavour2.allowAlternate
                val showProgress = presenter.preferences.getBoolean("showProgressOnLogin")
                val serverUrl = presenter.serverUrl
                // Consumers read this tuple by position, so the order of the five values must stay
                // as it is.
                NTuple5(deskBookingAllowed, isAlternateAllowed, isRTOEnabled, showProgress, serverUrl)
            }

            3 -> {
                val desks = p0 as List<*>

                val flavour2 = c_2.b(presenter.apiVersion)
                val isMultipleDesksEnabled = flavour2.enableMultiDesk
                val isVoiceAiEnabled = presenter.isVoiceAiEnabled
                Triple(desks, isMultipleDesksEnabled, isVoiceAiEnabled)
            }

            else -> {
                val listOfLocations: List<Location2> = p0 as List<Location2>

                // All three flags are read from preferences again on each emission, so they
                // reflect the current stored values.
                val isAutoCheckInEnabled = presenter.preferences.getBoolean("key_auto_check_in")

                val flavor = presenter.apiVersion

                val isFirstAutoCheckIn = presenter.preferences.getBoolean("key_first_auto_check_in")

                val isRepeatVisit = presenter.preferences.getBoolean("key_repeat_visit")

                val systemSettings = presenter.systemSettings ?: SampleData.emptySystemSettings

                NTuple6(
                    listOfLocations,
                    isAutoCheckInEnabled,
                    flavor,
                    isFirstAutoCheckIn,
                    isRepeatVisit,
                    systemSettings
                )
            }
        }
    }
}

/*
 * Rx mapper that packs booking-settings flags, labels and two Optional settings values into an
 * NTuple9. A mode-1 mapper takes one Optional, subscribes to the system settings from its
 * SettingsSource's repository, and maps each emission through a new mode-0 mapper built with the
 * same flags and labels, so the caller gets a stream of tuples.
 */
package com.ixrania.deskbooking.application.main

import app.data.SettingsRepositoryImpl
import com.ixrania.condeco.domain.DefaultSetting
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function

// Mode 0 builds the settings tuple; mode 1 first loads the system settings and then maps them with mode 0.
class BookingSettingsMapper : Function<Any, Any> {

    /**
     * Set only by the constructors, to 0 or 1; apply treats any non-zero value like 1.
     */
    val mode: Int
    val defaultSetting: DefaultSetting
    val enabled: Boolean
    /**
     * Holds an Optional in mode 0 and a SettingsSource in mode 1, so it is typed Any and apply
     * casts it to match the mode.
     */
    val source: Any
    val firstSwitch: Boolean
    val secondSwitch: Boolean
    val thirdSwitch: Boolean
    val firstLabel: String
    val secondLabel: String

    constructor(
        defaultSetting: DefaultSetting,
        enabled: Boolean,
        source: Optional<*>,
        firstSwitch: Boolean,
        secondSwitch: Boolean,
        thirdSwitch: Boolean,
        firstLabel: String,
        secondLabel: String,
    ) {
        mode = 0
        this.defaultSetting = defaultSetting
        this.enabled = enabled
        this.source = source
        this.firstSwitch = firstSwitch
        this.secondSwitch = secondSwitch
        this.thirdSwitch = thirdSwitch
        this.firstLabel = firstLabel
        this.secondLabel = secondLabel
    }

    constructor(
        source: SettingsSource,
        defaultSetting: DefaultSetting,
        enabled: Boolean,
        firstSwitch: Boolean,
        secondSwitch: Boolean,
        thirdSwitch: Boolean,
        firstLabel: String,
        secondLabel: String,
    ) {
        mode = 1
        this.source = source
        this.defaultSetting = defaultSetting
        this.enabled = enabled
        this.firstSwitch = firstSwitch
        this.secondSwitch = secondSwitch
        this.thirdSwitch = thirdSwitch
        this.firstLabel = firstLabel
        this.secondLabel = secondLabel
    }

    override fun apply(t: Any): Any {
        return when (mode) {
            0 -> {
                // Input must be an Optional or this cast throws ClassCastException; it goes fourth
                // in the tuple, right after the Optional this mapper was built with.
                val rmSystemSettings = t as Optional<*>
                NTuple9(
                    defaultSetting,
                    enabled,
                    source as Optional<*>,
                    rmSystemSettings,
                    firstSwitch,
                    secondSwitch,
                    thirdSwitch,
                    firstLabel,
                    secondLabel,
                )
            }
            else -> {
                // The incoming Optional becomes the inner mapper's source, so it lands third in
                // each tuple. The repository must be a SettingsRepositoryImpl or the cast throws.
                val rmDefaultSettings = t as Optional<*>
                ((source as SettingsSource).settingsRepository as SettingsRepositoryImpl).systemSettings().observe()
                    .map(
                        BookingSettingsMapper(
                            defaultSetting,
                            enabled,
                            rmDefaultSettings,
                            firstSwitch,
                            secondSwitch,
                            thirdSwitch,
                            firstLabel,
                            secondLabel,
                        )
                    )
            }
        }
    }

}

package com.ixrania.deskbooking.application.main

import app.model.DefaultSetting2
import com.google.common.base.Optional
import com.ixrania.condeco.domain.DefaultSetting
import entities.LocationPreferences

/** What the main screen reads once at start: the default location prompt and the device registration. */
data class MainStartupData(
    val defaultSetting: DefaultSetting,
    val forcePrompt: Boolean,
    val savedLocation: Optional<DefaultSetting2>,
    val locationPreferences: Optional<LocationPreferences>,
    val showWelcome: Boolean,
    val showNorteVex: Boolean,
    val registerDevice: Boolean,
    val upn: String,
    val aadId: String
)

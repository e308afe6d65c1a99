package com.ixrania.deskbooking.application.main

import app.ui.state.ViewState

/** Asks the user for a default location before the booking options are shown. */
data class DefaultLocationPromptViewState(
    val isShown: Boolean,
    val showWelcome: Boolean,
    val forcePrompt: Boolean,
    val showNorteVex: Boolean
) : ViewState

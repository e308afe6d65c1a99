package com.ixrania.deskbooking.application.main

import app.ui.state.UiEvent

/** Takes a screen's UI actions: the presenter that a host's store hands out. */
interface ActionSink {
    fun dispatch(action: UiEvent)
}

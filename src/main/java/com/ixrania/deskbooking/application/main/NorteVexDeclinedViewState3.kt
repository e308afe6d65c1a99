package com.ixrania.deskbooking.application.main

import app.model.NorteVexRecords
import app.ui.state.ViewState

data class NorteVexDeclinedViewState3(val norteVexRecords: NorteVexRecords) : ViewState {
    /**
     * The text leaves out the trailing 3, so log output reads as NorteVexDeclinedViewState.
     */
    override fun toString(): String = "NorteVexDeclinedViewState(norteVexRecords=$norteVexRecords)"
}

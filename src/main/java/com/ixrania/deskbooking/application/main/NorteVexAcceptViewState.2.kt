package com.ixrania.deskbooking.application.main

import app.model.NorteVexRecords
import app.ui.state.ScreenMarker

/**
 * Not the nested AndroidMainPresenter.NorteVexAcceptViewState that PresenterSubjectSupplier
 * matches.
 */
data class NorteVexAcceptViewState(
    val norteVexRecords: NorteVexRecords
) : ScreenMarker

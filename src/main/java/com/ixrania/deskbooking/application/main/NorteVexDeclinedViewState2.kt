package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.NorteVexRecords
import app.ui.state.ViewState

/**
 * A team day that a link opened and the current user has not accepted (MainPresenterHandler 13):
 * the main presenter shows it on its floor plan, whose buttons accept or decline the invitation.
 * data is the state's completion subject (ViewStateSupplier 13).
 */
data class NorteVexDeclinedViewState2(
    val norteVexRecords: NorteVexRecords,
    val hasAccepted: Boolean = false,
    val data: CompletableSubject = CompletableSubject.create()
) : ViewState

package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NorteVexDesk
import app.model.NorteVexRecords
import app.ui.state.ScreenMarker

/**
 * View state for accepting a team day
 *
 * Not the nested AndroidMainPresenter.NorteVexAcceptViewState that PresenterSubjectSupplier
 * matches.
 */
data class NorteVexAcceptViewState(
  val norteVexRecords: NorteVexRecords,
  val currentUserBookedTeamDesk: NorteVexDesk
) : ScreenMarker

package com.ixrania.deskbooking.application.main

import model.WsTypeSelection

/**
 * Event carrying the workspace type selection, together with the floors and attributes chosen
 * alongside it.
 */
data class SelectedRoomWorkspaceTypes(
  val selectedWSTypes: WsTypeSelection,
  val floors: Collection<*>,
  val attributes: Collection<*>
) : MainEvent()

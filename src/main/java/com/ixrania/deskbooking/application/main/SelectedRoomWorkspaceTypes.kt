/*
 * Main event carrying a workspace type with floor and attribute collections, compared by value.
 */
package com.ixrania.deskbooking.application.main

import app.model.WSType

data class SelectedRoomWorkspaceTypes(
  val selectedWSTypes: WSType,
  val floors: Collection<*>,
  val attributes: Collection<*>
) : MainEvent()

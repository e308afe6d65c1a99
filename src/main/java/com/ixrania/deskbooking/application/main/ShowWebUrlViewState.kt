/*
 * Screen state that carries only the web address to show.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenMarker

data class ShowWebUrlViewState(
  val url: String
): ScreenMarker

/*
 * Screen state for a web view, holding just its URL.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenMarker

data class WebViewViewState(
  val url: String
): ScreenMarker

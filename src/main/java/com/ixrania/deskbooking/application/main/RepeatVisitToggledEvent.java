/*
 * ScreenMarker carrying the new toggle value. Equals is not overridden, so two events with the
 * same flag are still unequal.
 */
package com.ixrania.deskbooking.application.main;

import app.ui.state.ScreenMarker;

public final class RepeatVisitToggledEvent implements ScreenMarker {

	public final boolean enabled;

	public RepeatVisitToggledEvent(boolean enabled) {
		this.enabled = enabled;
	}
}

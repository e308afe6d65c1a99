/*
 * Stateless ScreenMarker with a shared INSTANCE. Equals is not overridden, so equality is by
 * identity.
 */
package com.ixrania.deskbooking.application.main;

import app.ui.state.ScreenMarker;

public final class EmptyEvent implements ScreenMarker {
	public static final EmptyEvent INSTANCE = new EmptyEvent();
}

/*
 * Empty ScreenMarker with no state; instances compare by identity.
 */
package com.ixrania.deskbooking.application.main;

import app.ui.state.ScreenMarker;

public final class PresenterEventMarker implements ScreenMarker {
}

/*
 * Screen state, marked as a ScreenMarker, that carries whether repeat visits are enabled. It
 * compares and hashes by that single flag, so two states with the same value are equal.
 */
package com.ixrania.deskbooking.application.main;

import app.databinding.ViewUtils;
import app.ui.state.ScreenMarker;

public final class AutoCheckInViewState implements ScreenMarker {

	public final boolean repeatVisitEnabled;

	public AutoCheckInViewState(boolean repeatVisitEnabled) {
		this.repeatVisitEnabled = repeatVisitEnabled;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return (other instanceof AutoCheckInViewState) && this.repeatVisitEnabled == ((AutoCheckInViewState) other).repeatVisitEnabled;
	}

	public int hashCode() {
		return Boolean.hashCode(this.repeatVisitEnabled);
	}

	public String toString() {
		// The result looks like AutoCheckInViewState(repeatVisitEnabled=false);
		// ViewUtils.appendAndClose assembles it from the prefix, the flag and a closing
		// parenthesis.
		return ViewUtils.appendAndClose(new StringBuilder("AutoCheckInViewState(repeatVisitEnabled="), this.repeatVisitEnabled, ')');
	}
}

/*
 * Immutable value holding one flag, the repeat-visit setting. Both equals and hashCode depend only
 * on that flag, so two instances with the same value are interchangeable, for example as map keys.
 */
package com.ixrania.deskbooking.application.main;

import app.databinding.ViewUtils;

public final class AutoCheckInContext {
	public final boolean repeatVisit;


	public AutoCheckInContext(boolean repeatVisit) {
		this.repeatVisit = repeatVisit;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return (other instanceof AutoCheckInContext) && this.repeatVisit == ((AutoCheckInContext) other).repeatVisit;
	}

	public int hashCode() {
		return Boolean.hashCode(this.repeatVisit);
	}

	public String toString() {
		// The label printed is isRepeatVisit, not the field name, so the text reads like
		// AutoCheckInContext(isRepeatVisit=true).
		return ViewUtils.appendAndClose(new StringBuilder("AutoCheckInContext(isRepeatVisit="), this.repeatVisit, ')');
	}
}

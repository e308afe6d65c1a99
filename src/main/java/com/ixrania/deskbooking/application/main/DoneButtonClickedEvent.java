/*
 * Stateless event with a shared INSTANCE. Equality holds across all instances of the class, backed
 * by a constant hash, and toString yields OnDoneButtonClicked.
 */
package com.ixrania.deskbooking.application.main;

public final class DoneButtonClickedEvent extends MainEvent {
	
	public static final DoneButtonClickedEvent INSTANCE = new DoneButtonClickedEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DoneButtonClickedEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -422376958;
	}

	@Override
	public String toString() {
		return "OnDoneButtonClicked";
	}
}

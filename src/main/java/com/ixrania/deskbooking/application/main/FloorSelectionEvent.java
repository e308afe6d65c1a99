/*
 * Stateless event with a shared INSTANCE. All instances are equal and hash to one constant, and
 * the text form is OnFloorSelection.
 */
package com.ixrania.deskbooking.application.main;

public final class FloorSelectionEvent extends MainEvent {

	public static final FloorSelectionEvent INSTANCE = new FloorSelectionEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FloorSelectionEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1073885327;
	}

	@Override
	public String toString() {
		return "OnFloorSelection";
	}
}

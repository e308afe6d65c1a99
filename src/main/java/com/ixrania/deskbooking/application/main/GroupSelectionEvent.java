/*
 * Stateless event with a shared INSTANCE. Equals holds for any GroupSelectionEvent, the hash is a
 * constant to match, and it prints OnGroupSelection.
 */
package com.ixrania.deskbooking.application.main;

public final class GroupSelectionEvent extends MainEvent {

	
	public static final GroupSelectionEvent INSTANCE = new GroupSelectionEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GroupSelectionEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -843641250;
	}

	@Override
	public String toString() {
		return "OnGroupSelection";
	}
}

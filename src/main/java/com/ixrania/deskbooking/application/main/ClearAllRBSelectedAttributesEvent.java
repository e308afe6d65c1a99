/*
 * Stateless event with a shared INSTANCE. Equals holds for any object of this class, and hashCode
 * is a fixed constant to match. It prints as OnClearAllRBSelectedAttributes.
 */
package com.ixrania.deskbooking.application.main;

public final class ClearAllRBSelectedAttributesEvent extends MainEvent {
	
	public static final ClearAllRBSelectedAttributesEvent INSTANCE = new ClearAllRBSelectedAttributesEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ClearAllRBSelectedAttributesEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -11777657;
	}

	@Override
	public String toString() {
		return "OnClearAllRBSelectedAttributes";
	}
}

/*
 * Stateless event with a shared INSTANCE. Every ClearAllSelectedAttributesEvent equals every other
 * and all share one constant hash. It prints as OnClearAllSelectedAttributes.
 */
package com.ixrania.deskbooking.application.main;

public final class ClearAllSelectedAttributesEvent extends MainEvent {
	public static final ClearAllSelectedAttributesEvent INSTANCE = new ClearAllSelectedAttributesEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ClearAllSelectedAttributesEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1977851753;
	}

	@Override
	public String toString() {
		return "OnClearAllSelectedAttributes";
	}
}

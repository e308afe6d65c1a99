/*
 * Stateless event shared through INSTANCE. Equals accepts any CanGoBackEvent, and the constant
 * hash agrees with that; it prints as OnCanGoBack.
 */
package com.ixrania.deskbooking.application.main;

public final class CanGoBackEvent extends MainEvent {
	public static final CanGoBackEvent INSTANCE = new CanGoBackEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CanGoBackEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1589130926;
	}

	@Override
	public String toString() {
		return "OnCanGoBack";
	}
}

/*
 * Stateless event with a shared INSTANCE. Every SearchingEvent is equal to every other, with one
 * constant hash, and it prints as Searching.
 */
package com.ixrania.deskbooking.application.main;

public final class SearchingEvent extends MainEvent {

	public static final SearchingEvent INSTANCE = new SearchingEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SearchingEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -87921496;
	}

	@Override
	public String toString() {
		return "Searching";
	}
}

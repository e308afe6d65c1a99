/*
 * Stateless event with a shared INSTANCE. Equals accepts any SearchingBestAvailableEvent, the hash
 * is constant to agree, and toString gives SearchingBestAvailable.
 */
package com.ixrania.deskbooking.application.main;

public final class SearchingBestAvailableEvent extends MainEvent {
	
	public static final SearchingBestAvailableEvent INSTANCE = new SearchingBestAvailableEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SearchingBestAvailableEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1101957501;
	}

	@Override
	public String toString() {
		return "SearchingBestAvailable";
	}
}

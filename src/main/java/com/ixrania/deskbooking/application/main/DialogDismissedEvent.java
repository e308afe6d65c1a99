/*
 * Stateless event with a shared INSTANCE. Any DialogDismissedEvent equals any other, hashCode is a
 * fixed constant consistent with that, and it prints as OnDialogDismissed.
 */
package com.ixrania.deskbooking.application.main;

public final class DialogDismissedEvent extends MainEvent {
	
	public static final DialogDismissedEvent INSTANCE = new DialogDismissedEvent();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DialogDismissedEvent)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1143548464;
	}

	@Override
	public String toString() {
		return "OnDialogDismissed";
	}
}

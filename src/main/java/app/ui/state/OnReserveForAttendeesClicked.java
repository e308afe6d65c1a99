/*
 * UI event that carries nothing; INSTANCE is the shared value, equals returns true for any
 * instance of the class, and hashCode is a constant matching that.
 */
package app.ui.state;


public final class OnReserveForAttendeesClicked extends UiEvent {

	public static final OnReserveForAttendeesClicked INSTANCE = new OnReserveForAttendeesClicked();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof OnReserveForAttendeesClicked == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1559358946;
	}

	public String toString() {
		return "OnReserveForAttendeesClicked";
	}
}

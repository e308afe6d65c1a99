/*
 * UI event with no data, used through INSTANCE; equals matches any object of this class, and
 * hashCode is one constant for them all.
 */
package app.ui.state;


public final class OnDoneButtonClicked extends UiEvent {

	public static final OnDoneButtonClicked INSTANCE = new OnDoneButtonClicked();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof OnDoneButtonClicked == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1749083600;
	}

	public String toString() {
		return "OnDoneButtonClicked";
	}
}

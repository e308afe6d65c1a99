/*
 * UI event with no data: every DismissDatePicker equals every other, and hashCode returns a
 * constant so that equal instances hash alike.
 */
package app.ui.state;


public final class DismissDatePicker extends UiEvent {

	public static final DismissDatePicker INSTANCE = new DismissDatePicker();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof DismissDatePicker == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 2058175778;
	}

	public String toString() {
		return "DismissDatePicker";
	}
}

/*
 * UI event with no payload; all GoBack objects compare equal and share one constant hashCode, and
 * toString prints the class name.
 */
package app.ui.state;


public final class GoBack extends UiEvent {

	public static final GoBack INSTANCE = new GoBack();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof GoBack == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1050311251;
	}

	public String toString() {
		return "GoBack";
	}
}

/*
 * Payload-free UI event; two OnFindDesksClicked objects are always equal, and each returns the
 * same fixed hashCode to match.
 */
package app.ui.state;


public final class OnFindDesksClicked extends UiEvent {

	public static final OnFindDesksClicked INSTANCE = new OnFindDesksClicked();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof OnFindDesksClicked == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 81135753;
	}

	public String toString() {
		return "OnFindDesksClicked";
	}
}

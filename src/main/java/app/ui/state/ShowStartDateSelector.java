/*
 * Payload-free UI event; equals returns true for any ShowStartDateSelector and false for null or
 * other types, with one constant hashCode for all.
 */
package app.ui.state;


public final class ShowStartDateSelector extends UiEvent {

	public static final ShowStartDateSelector INSTANCE = new ShowStartDateSelector();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowStartDateSelector == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -164597554;
	}

	public String toString() {
		return "ShowStartDateSelector";
	}
}

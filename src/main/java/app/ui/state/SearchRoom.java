/*
 * Data-free UI event; all SearchRoom instances are equal to one another, so they share one fixed
 * hashCode value.
 */
package app.ui.state;


public final class SearchRoom extends UiEvent {

	public static final SearchRoom INSTANCE = new SearchRoom();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SearchRoom == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -575726329;
	}

	public String toString() {
		return "SearchRoom";
	}
}

/*
 * UI event holding no state; equals checks only that the other object is of this class, and
 * hashCode is a constant consistent with that check.
 */
package app.ui.state;


public final class OnFindDesksForTeamsClicked extends UiEvent {

	public static final OnFindDesksForTeamsClicked INSTANCE = new OnFindDesksForTeamsClicked();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof OnFindDesksForTeamsClicked == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 366729052;
	}

	public String toString() {
		return "OnFindDesksForTeamsClicked";
	}
}

/*
 * Data-free UI event; all ShowEndDateSelector objects compare equal by class alone, and each
 * returns one fixed hashCode so hashed collections agree.
 */
package app.ui.state;


public final class ShowEndDateSelector extends UiEvent {

	public static final ShowEndDateSelector INSTANCE = new ShowEndDateSelector();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowEndDateSelector == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -954653817;
	}

	public String toString() {
		return "ShowEndDateSelector";
	}
}

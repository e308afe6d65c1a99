/*
 * Field-less UI event for closing; equals accepts any Close, so hashCode returns one fixed value
 * for every instance.
 */
package app.ui.state;


public final class Close extends UiEvent {

	public static final Close INSTANCE = new Close();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof Close == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -662595308;
	}

	public String toString() {
		return "Close";
	}
}

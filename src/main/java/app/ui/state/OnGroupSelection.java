/*
 * Field-less UI event whose equality rests on class alone; the constant hashCode keeps equal
 * instances hashing to the same value.
 */
package app.ui.state;


public final class OnGroupSelection extends UiEvent {

	public static final OnGroupSelection INSTANCE = new OnGroupSelection();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof OnGroupSelection == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1699046160;
	}

	public String toString() {
		return "OnGroupSelection";
	}
}

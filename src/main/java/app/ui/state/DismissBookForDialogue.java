/*
 * Field-less UI event; INSTANCE is the shared object, but equals accepts any instance of this
 * class, so a freshly built one still compares equal.
 */
package app.ui.state;


public final class DismissBookForDialogue extends UiEvent {

	public static final DismissBookForDialogue INSTANCE = new DismissBookForDialogue();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof DismissBookForDialogue == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -803576942;
	}

	public String toString() {
		return "DismissBookForDialogue";
	}
}

/*
 * Field-less UI event; any two SelectBookFor objects are equal, null is not, and hashCode is the
 * same constant for each.
 */
package app.ui.state;


public final class SelectBookFor extends UiEvent {

	public static final SelectBookFor INSTANCE = new SelectBookFor();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SelectBookFor == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 728134560;
	}

	public String toString() {
		return "SelectBookFor";
	}
}

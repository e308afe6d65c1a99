/*
 * UI event without state; every SelectRbAttribute equals every other, so one constant hashCode
 * serves all, and toString returns the class name.
 */
package app.ui.state;


public final class SelectRbAttribute extends UiEvent {

	public static final SelectRbAttribute INSTANCE = new SelectRbAttribute();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SelectRbAttribute == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -719363892;
	}

	public String toString() {
		return "SelectRbAttribute";
	}
}

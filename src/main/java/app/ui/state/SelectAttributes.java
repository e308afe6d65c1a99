/*
 * UI event with no fields; equals compares only the class, and the constant hashCode agrees with
 * it for every instance.
 */
package app.ui.state;


public final class SelectAttributes extends UiEvent {

	public static final SelectAttributes INSTANCE = new SelectAttributes();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SelectAttributes == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 757934807;
	}

	public String toString() {
		return "SelectAttributes";
	}
}

/*
 * Field-less UI event; equals rejects null and other classes and accepts any SelectTdAttributes,
 * and hashCode returns a constant consistent with that.
 */
package app.ui.state;


public final class SelectTdAttributes extends UiEvent {

	public static final SelectTdAttributes INSTANCE = new SelectTdAttributes();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SelectTdAttributes == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 133785959;
	}

	public String toString() {
		return "SelectTdAttributes";
	}
}

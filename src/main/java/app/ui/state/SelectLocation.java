/*
 * Payload-free UI event, reached through INSTANCE; equals accepts any SelectLocation, and the
 * fixed hashCode keeps hashing consistent with that.
 */
package app.ui.state;


public final class SelectLocation extends UiEvent {

	public static final SelectLocation INSTANCE = new SelectLocation();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SelectLocation == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 994148661;
	}

	public String toString() {
		return "SelectLocation";
	}
}

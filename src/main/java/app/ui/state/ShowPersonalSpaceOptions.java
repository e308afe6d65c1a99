/*
 * Field-less UI event used through INSTANCE; equality depends on class alone, so a constant
 * hashCode is consistent with equals for every instance.
 */
package app.ui.state;


public final class ShowPersonalSpaceOptions extends UiEvent {

	public static final ShowPersonalSpaceOptions INSTANCE = new ShowPersonalSpaceOptions();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowPersonalSpaceOptions == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -286344423;
	}

	public String toString() {
		return "ShowPersonalSpaceOptions";
	}
}

/*
 * UI event with no data; INSTANCE is the shared object, but equals also holds for any other
 * instance, so hashCode is a single constant.
 */
package app.ui.state;


public final class ShowDeskCalenderView extends UiEvent {

	public static final ShowDeskCalenderView INSTANCE = new ShowDeskCalenderView();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowDeskCalenderView == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -885186247;
	}

	public String toString() {
		return "ShowDeskCalenderView";
	}
}

/*
 * UI event holding no state; two ShowRoomCalenderView objects are always equal, and the fixed
 * hashCode puts them in one hash bucket.
 */
package app.ui.state;


public final class ShowRoomCalenderView extends UiEvent {

	public static final ShowRoomCalenderView INSTANCE = new ShowRoomCalenderView();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowRoomCalenderView == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -111652741;
	}

	public String toString() {
		return "ShowRoomCalenderView";
	}
}

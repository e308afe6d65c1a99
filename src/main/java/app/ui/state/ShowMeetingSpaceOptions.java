/*
 * UI event that carries no fields; equals tests only the class of the other object, and the
 * constant hashCode matches that test for all instances.
 */
package app.ui.state;


public final class ShowMeetingSpaceOptions extends UiEvent {

	public static final ShowMeetingSpaceOptions INSTANCE = new ShowMeetingSpaceOptions();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowMeetingSpaceOptions == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -222073230;
	}

	public String toString() {
		return "ShowMeetingSpaceOptions";
	}
}

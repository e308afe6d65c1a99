/*
 * UI event with no fields, shared as INSTANCE; equals treats any two instances as equal, so
 * hashCode returns a single constant, and toString gives the class name.
 */
package app.ui.state;


public final class TeamMemberOperationExecuted extends UiEvent {

	public static final TeamMemberOperationExecuted INSTANCE = new TeamMemberOperationExecuted();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof TeamMemberOperationExecuted == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 587266865;
	}

	public String toString() {
		return "TeamMemberOperationExecuted";
	}
}

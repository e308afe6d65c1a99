/*
 * TeamsViewState without fields; all instances are equal and share a fixed hashCode, while its
 * toString text matches other classes' Unspecified output.
 */
package app.ui.state;

public final class UnspecifiedState extends TeamsViewState {

	public static final UnspecifiedState INSTANCE = new UnspecifiedState();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof UnspecifiedState == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 306189208;
	}

	public String toString() {
		return "Unspecified";
	}
}

/*
 * Field-less ScreenState; equality is by class alone with a constant hashCode, and toString prints
 * Unspecified, the same text other classes here print.
 */
package app.ui.state;

public final class UnspecifiedOption extends ScreenState {

	public static final UnspecifiedOption INSTANCE = new UnspecifiedOption();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof UnspecifiedOption == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -230640712;
	}

	public String toString() {
		return "Unspecified";
	}
}

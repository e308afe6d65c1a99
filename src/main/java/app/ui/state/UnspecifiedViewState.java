/*
 * BindingAdapters state object with no fields; equals holds across instances of this class only,
 * hashCode is constant, and toString returns Unspecified, as other classes here do.
 */
package app.ui.state;

import app.ui.binding.BindingAdapters;

public final class UnspecifiedViewState extends BindingAdapters {

	public static final UnspecifiedViewState INSTANCE = new UnspecifiedViewState();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof UnspecifiedViewState == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1021048146;
	}

	public String toString() {
		return "Unspecified";
	}
}

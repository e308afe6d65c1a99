/*
 * BindingAdapters state object with no fields; any TeamsResultViewState equals any other but never
 * null, and its constant hashCode stays consistent with that equality.
 */
package app.ui.state;

import app.ui.binding.BindingAdapters;

public final class TeamsResultViewState extends BindingAdapters {

	public static final TeamsResultViewState INSTANCE = new TeamsResultViewState();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof TeamsResultViewState == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1798942974;
	}

	public String toString() {
		return "TeamsResultViewState";
	}
}

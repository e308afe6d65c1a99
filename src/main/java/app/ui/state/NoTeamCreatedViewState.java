/*
 * Field-less BindingAdapters state object; equality is by class alone, so the fixed hashCode stays
 * consistent with equals.
 */
package app.ui.state;

import app.ui.binding.BindingAdapters;

public final class NoTeamCreatedViewState extends BindingAdapters {

	public static final NoTeamCreatedViewState INSTANCE = new NoTeamCreatedViewState();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		// instanceof is false for null, so equals(null) returns false here.
		if( other instanceof NoTeamCreatedViewState == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -17094201;
	}

	public String toString() {
		return "NoTeamCreatedViewState";
	}
}

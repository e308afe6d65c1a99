/*
 * State object without fields that extends BindingAdapters; INSTANCE is the shared value, though
 * equals would accept any instance.
 */
package app.ui.state;

import app.ui.binding.BindingAdapters;

public final class NoMatchesTeamViewState extends BindingAdapters {

	public static final NoMatchesTeamViewState INSTANCE = new NoMatchesTeamViewState();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof NoMatchesTeamViewState == false ) {

			return false;
		}
		// Reached only for a non-null NoMatchesTeamViewState, so there is no field left to
		// compare.
		return true;
	}

	@Override
	public int hashCode() {
		return -98975998;
	}

	public String toString() {
		return "NoMatchesTeamViewState";
	}
}

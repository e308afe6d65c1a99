/*
 * Field-less state object extending BindingAdapters; any two instances are equal, null is not
 * because instanceof rejects it, and hashCode is a matching constant.
 */
package app.ui.state;

import app.ui.binding.BindingAdapters;

public final class FindColleagueViewState extends BindingAdapters {

	public static final FindColleagueViewState INSTANCE = new FindColleagueViewState();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof FindColleagueViewState == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1275103589;
	}

	public String toString() {
		return "FindColleagueViewState";
	}
}

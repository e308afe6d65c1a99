/*
 * Field-less PopupViewState compared by class alone, with one constant hashCode.
 */
package app.ui.state;

import app.ui.popup.PopupViewState;

public final class UnspecifiedResult extends PopupViewState {

	public static final UnspecifiedResult INSTANCE = new UnspecifiedResult();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof UnspecifiedResult == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1519135377;
	}

	public String toString() {
		// Same text as the other Unspecified classes, so toString alone cannot tell them apart;
		// equals still does.
		return "Unspecified";
	}
}

/*
 * UI event without fields; any OnFloorSelection equals any other and none equals null, with one
 * fixed hashCode shared by all.
 */
package app.ui.state;


public final class OnFloorSelection extends UiEvent {

	public static final OnFloorSelection INSTANCE = new OnFloorSelection();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof OnFloorSelection == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -1929290237;
	}

	public String toString() {
		return "OnFloorSelection";
	}
}

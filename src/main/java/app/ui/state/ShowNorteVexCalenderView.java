/*
 * UI event without a payload; any ShowNorteVexCalenderView equals any other, with null excluded by
 * instanceof, and all of them return one fixed hashCode.
 */
package app.ui.state;


public final class ShowNorteVexCalenderView extends UiEvent {

	public static final ShowNorteVexCalenderView INSTANCE = new ShowNorteVexCalenderView();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowNorteVexCalenderView == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -753430275;
	}

	public String toString() {
		return "ShowNorteVexCalenderView";
	}
}

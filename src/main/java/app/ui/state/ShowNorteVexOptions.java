package app.ui.state;


public final class ShowNorteVexOptions extends UiEvent {

	public static final ShowNorteVexOptions INSTANCE = new ShowNorteVexOptions();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ShowNorteVexOptions == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Shared by all instances, because equals makes every ShowNorteVexOptions equal to every
		// other.
		return 253459552;
	}

	public String toString() {
		return "ShowNorteVexOptions";
	}
}

/*
 * UI event carrying no values; equality is decided by class alone, so hashCode can be one constant
 * for all instances.
 */
package app.ui.state;


public final class SelectCountry extends UiEvent {

	public static final SelectCountry INSTANCE = new SelectCountry();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof SelectCountry == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1621313046;
	}

	public String toString() {
		return "SelectCountry";
	}
}

/*
 * Data-free UI event; equality depends only on the runtime class, and the constant hashCode
 * matches that rule for all instances.
 */
package app.ui.state;


public final class ErrorRead extends UiEvent {

	public static final ErrorRead INSTANCE = new ErrorRead();

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof ErrorRead == false ) {

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 1303652570;
	}

	public String toString() {
		return "ErrorRead";
	}
}

/*
 * UI event carrying a selected attendee count; equality and hashCode both use count only, which
 * keeps them consistent.
 */
package app.ui.state;


public final class AttendeesSelected extends UiEvent {

	public final int count;

	public AttendeesSelected( int count ) {
		super();
		this.count = count;
	}

	@Override
	public boolean equals( Object other ) {

		if( this == other ) {

			return true;
		}
		if( other instanceof AttendeesSelected == false ) {

			return false;
		}
		AttendeesSelected that = ( AttendeesSelected ) other;
		// Example: AttendeesSelected(3) equals another AttendeesSelected(3) but not
		// AttendeesSelected(4).
		return count == that.count;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode( count );
	}

	public String toString() {
		return "AttendeesSelected(count=" + count + ')';
	}
}

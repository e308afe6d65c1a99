package app.ui.state;

import mvp.BasePresenter;
import tracking.ErrorTracker;

public abstract class IndexedScreen extends BasePresenter
    implements AndroidStartupPresenter, ErrorTracker {

	/**
	 * Forwards index to BasePresenter as is; subclasses choose the value.
	 */
	public IndexedScreen( int index ) {
		super( index );
	}
}

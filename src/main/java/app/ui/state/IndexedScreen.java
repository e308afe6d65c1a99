package app.ui.state;

import mvp.BasePresenter;
import host.ErrorTracker;

public abstract class IndexedScreen extends BasePresenter
    implements ErrorTracker {

	/**
	 * BasePresenter takes no index, so index is not passed on.
	 */
	public IndexedScreen( int index ) {
		super();
	}
}

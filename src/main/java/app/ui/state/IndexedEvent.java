package app.ui.state;

import mvp.BasePresenter;

public abstract class IndexedEvent extends BasePresenter {

	/**
	 * BasePresenter takes no index, so index is not passed on.
	 */
	public IndexedEvent( int index ) {
		super();
	}
}

package app.ui.state;

import mvp.BasePresenter;

public abstract class IndexedState extends BasePresenter {

	/**
	 * The superclass takes no index, so index is not passed on.
	 */
	public IndexedState( int index ) {
		super();
	}
}

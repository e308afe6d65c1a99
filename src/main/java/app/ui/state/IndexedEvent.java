package app.ui.state;

import mvp.BasePresenter;

public abstract class IndexedEvent extends BasePresenter {

	/**
	 * Passes index through to BasePresenter with no validation here.
	 */
	public IndexedEvent( int index ) {
		super( index );
	}
}

package app.ui.state;

import mvp.BasePresenter;

public abstract class IndexedState extends BasePresenter {

	/**
	 * Passes index to the superclass unchanged; no range check happens here.
	 */
	public IndexedState( int index ) {
		super( index );
	}
}

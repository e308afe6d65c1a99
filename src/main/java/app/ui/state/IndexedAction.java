package app.ui.state;

import mvp.BasePresenter;

public abstract class IndexedAction extends BasePresenter
    implements EmptyTeamFallback {

	/**
	 * Hands index straight to BasePresenter; there is no check on its range here.
	 */
	public IndexedAction( int index ) {
		super( index );
	}
}

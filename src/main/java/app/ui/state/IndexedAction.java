package app.ui.state;

import app.handlers.EmptyTeamFallback;
import mvp.BasePresenter;

public abstract class IndexedAction extends BasePresenter
    implements EmptyTeamFallback {

	/**
	 * BasePresenter takes no index, so index is not passed on.
	 */
	public IndexedAction( int index ) {
		super();
	}
}

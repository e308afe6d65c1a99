package app.ui.state;

import view.MvpView;

/**
 * Declares no members; only extends MvpView as a marker type.
 */
public interface RefreshActionType extends MvpView {
}

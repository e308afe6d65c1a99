package app.ui.state;

import mvp.MvpView;

/**
 * Adds no methods to MvpView; it only names a view type.
 */
public interface RefreshActionType extends MvpView {
}

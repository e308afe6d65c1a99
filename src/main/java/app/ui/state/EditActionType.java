package app.ui.state;

import mvp.MvpView;

/**
 * Marker interface extending MvpView without adding any view operations.
 */
public interface EditActionType extends MvpView {
}

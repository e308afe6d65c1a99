package app.ui.state;

import view.MvpView;

/**
 * Marker interface extending MvpView; declares no members.
 */
public interface EditActionType extends MvpView {
}

package app.ui.state;

import mvp.MvpView;

/**
 * Marker interface over MvpView with no members of its own.
 */
public interface ColleagueActionType extends MvpView {
}

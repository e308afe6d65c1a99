package app.ui.state;

import mvp.MvpView;

/**
 * The find-colleague screen as its presenter sees it: progress, messages, title and back arrow.
 */
public interface ColleagueActionType extends MvpView {
    void showProgress(String message);

    void hideProgress();

    void showSnackbar(String message);

    void setActivityTitle(String title);

    void setBackNavigationEnabled(boolean enabled);

    void logMethodCall(String methodName);
}

package app.ui.state;

import mvp.MvpView;

/**
 * The auto check-in prompt's view: shows the prompt, in its short form when simplified.
 */
public interface DismissAction extends MvpView {
    void showAutoCheckIn(boolean simplified);
}

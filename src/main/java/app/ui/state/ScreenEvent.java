package app.ui.state;

import mvp.MvpView;

/**
 * Adds nothing to MvpView; implementing it only tags the type.
 */
public interface ScreenEvent extends MvpView {}

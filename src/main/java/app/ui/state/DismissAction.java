package app.ui.state;

import mvp.MvpView;

/**
 * Marker type with no members beyond those inherited from MvpView.
 */
public interface DismissAction extends MvpView {}

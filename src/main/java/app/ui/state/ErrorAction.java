package app.ui.state;

import mvp.MvpView;

/**
 * Empty extension of MvpView, so it names a view type without adding methods.
 */
public interface ErrorAction extends MvpView {}

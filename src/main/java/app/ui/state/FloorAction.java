package app.ui.state;

import mvp.MvpView;

/**
 * Adds no members to MvpView; implementers need only MvpView's own methods.
 */
public interface FloorAction extends MvpView {}

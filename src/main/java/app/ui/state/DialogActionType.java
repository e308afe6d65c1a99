package app.ui.state;

import mvp.MvpView;

/**
 * View type with no methods of its own beyond MvpView.
 */
public interface DialogActionType extends MvpView {
}

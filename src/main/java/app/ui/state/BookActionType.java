package app.ui.state;

import view.MvpView;

/**
 * Declares nothing beyond MvpView; the interface body is empty.
 */
public interface BookActionType extends MvpView {
}

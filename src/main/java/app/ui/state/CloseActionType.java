/*
 * Empty view interface that only extends MvpView, declaring no extra methods.
 */
package app.ui.state;

import mvp.MvpView;

public interface CloseActionType extends MvpView {
}

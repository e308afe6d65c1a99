/*
 * Methodless interface extending MvpView, usable as a distinct view type.
 */
package app.ui.state;

import mvp.MvpView;

public interface NavigationActionType extends MvpView {
}

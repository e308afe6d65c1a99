/*
 * Extends MvpView and declares nothing more, serving as a marker type.
 */
package app.ui.state;

import mvp.MvpView;

public interface ErrorReadActionType extends MvpView {
}

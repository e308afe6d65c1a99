/*
 * View interface that adds no methods to MvpView, giving it a separate type.
 */
package app.ui.state;

import mvp.MvpView;

public interface DeskAction extends MvpView {}

/*
 * Declares no methods of its own; it is MvpView under a distinct type name.
 */
package app.ui.state;

import mvp.MvpView;

public interface DeskEffect extends MvpView {}

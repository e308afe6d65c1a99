/*
 * View interface with no methods beyond those MvpView declares.
 */
package app.ui.state;

import mvp.MvpView;

public interface TeamAction extends MvpView {}

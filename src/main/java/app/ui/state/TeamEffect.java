/*
 * An MvpView subtype that declares nothing and serves as a separate type.
 */
package app.ui.state;

import mvp.MvpView;

public interface TeamEffect extends MvpView {}

/*
 * Marker view interface adding nothing to MvpView; implementers take on only what MvpView
 * declares.
 */
package app.ui.state;

import mvp.MvpView;

public interface BookActionType extends MvpView {
}

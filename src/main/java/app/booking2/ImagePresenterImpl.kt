package app.booking2

import mvp.BasePresenter
import mvp.MvpView

/**
 * The presenter of the room screens that only show what their arguments carry (image, room list,
 * availability): it holds no state of its own.
 */
class ImagePresenterImpl : BasePresenter<MvpView>()

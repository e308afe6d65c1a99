package app.booking2

import mvp.BasePresenter
import mvp.MvpView

/** The presenter of the room screens that take everything from their arguments (list, image, availability): it holds no state. */
class ImagePresenterImpl : BasePresenter<MvpView>()

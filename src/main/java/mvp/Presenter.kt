package mvp

/** The presenter the screens' fragments take (TiFragmentBase): any BasePresenter, whatever view it renders to. */
typealias Presenter = BasePresenter<*>

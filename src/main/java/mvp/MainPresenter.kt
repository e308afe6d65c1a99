package mvp

/**
 * Presenter of the main screen (MainActivity is its view).
 */
abstract class MainPresenter : BasePresenter<MainView>()

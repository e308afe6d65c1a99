package mvp

/**
 * The main screen's view: the presenter's callers cast it to the activity that renders it.
 */
interface MainView : MvpView

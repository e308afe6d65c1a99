package mvp

/**
 * The main screen's view: the presenter's callers cast it to the activity that renders it (the main screen's start,
 * SwitchingConsumer 2, takes it as a NavigationActionType).
 */
interface MainView : app.ui.state.NavigationActionType

package app.view

import app.ui.state.ErrorAction

/**
 * The startup screen as AndroidStartupPresenter sees it: once the configuration of the stored
 * server is loaded, the view opens whatever comes next.
 */
interface StartupView : ErrorAction {
    fun openNextActivity()
}

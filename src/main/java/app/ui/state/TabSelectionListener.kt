package app.ui.state

/** The main screen's tab host, as the teams screen holds it to go back to the tabs. */
interface TabSelectionListener {
    fun resetNavigation()
}

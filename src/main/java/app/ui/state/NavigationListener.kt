package app.ui.state

/** Takes the main screen back to the screen beneath the current one (MainActivityNavigator2). */
interface NavigationListener {
    fun resetNavigation()
}

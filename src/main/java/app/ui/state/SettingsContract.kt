package app.ui.state

/**
 * What the settings screen offers its rows and dialogs through its DialogueHost: the settings
 * presenter.
 */
interface SettingsContract {
    /** Shows a screen state (the options screen or a choice) in the attached settings view. */
    fun renderState(state: ViewState)

    /** Saves the desk and room defaults chosen on the options screen. */
    fun saveSettings()

    /** Closes the top choice screen, writing its selection back into the options below it. */
    fun popState()
}

package app.ui.state

/**
 * What the settings screen offers its rows and dialogs through its DialogueHost: the settings
 * presenter.
 */
interface SettingsContract

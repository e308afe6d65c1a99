package app.prefs

/*
 * Names that some callers give the app's stored settings, AppPreferences.
 */

typealias SessionPrefs = AppPreferences

typealias PreferenceStore = AppPreferences

typealias PrefsImpl = AppPreferences

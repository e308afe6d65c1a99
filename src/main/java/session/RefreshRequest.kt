package session

/**
 * Asks for the session to be synced again; force makes the sync renew the session, as the main
 * screen's time-to-renew timer (MainPresenterCallback 7) asks it.
 */
class RefreshRequest(val force: Boolean = true)

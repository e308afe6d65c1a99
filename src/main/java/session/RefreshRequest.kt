package session

/**
 * Asks for the session to be synced again; force makes the sync run even when nothing changed.
 */
class RefreshRequest(val force: Boolean = false)

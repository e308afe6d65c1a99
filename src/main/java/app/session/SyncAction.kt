package app.session

/**
 * A sync of the session's configuration, as StateActionHandler kind 0 runs it.
 */
data class SyncAction(val force: Boolean)

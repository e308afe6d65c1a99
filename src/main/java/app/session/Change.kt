package app.session

/**
 * A change of one of the session's state streams: loading (MessageViewState), waiting for a week
 * (Downloading) or done, with or without an error (DownloadingCompleted).
 */
abstract class Change

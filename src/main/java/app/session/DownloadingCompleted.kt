/*
 * A state change carrying a throwable that may be null; equality compares it.
 */
package app.session

data class DownloadingCompleted(val error: Throwable?) : Change()

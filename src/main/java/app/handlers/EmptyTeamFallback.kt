package app.handlers

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * What ClickHandler's kind 0 reads from its target: a dialog's three buttons, the message each
 * sends when clicked, and the handler that is told (message 1) to dismiss the dialog.
 */
interface EmptyTeamFallback {
    val positiveButton: View?
    val positiveMessage: Message?
    val negativeButton: View?
    val negativeMessage: Message?
    val neutralButton: View?
    val neutralMessage: Message?
    val handler: Handler
    val dialog: Any?
}

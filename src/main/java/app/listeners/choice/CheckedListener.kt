package app.listeners.choice

import app.model.CheckableItem

/**
 * The host's answer to a choice dialog: an option was checked (tag names the dialog), or the
 * dialog was closed without one.
 */
interface CheckedListener {
    fun onChecked(model: CheckableItem, tag: String)

    fun onDismissed()
}

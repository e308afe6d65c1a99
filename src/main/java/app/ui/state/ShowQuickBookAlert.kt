/*
 * Holds a title and a message string as an immutable PopupViewState whose equality, hash and text
 * form use both strings.
 */
package app.ui.state

import app.ui.popup.PopupViewState

class ShowQuickBookAlert(val title: String,val msg: String): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowQuickBookAlert) return false
        if (title != other.title) return false
        // String equality is by content and case-sensitive, so any difference in the message makes
        // the instances unequal.
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + msg.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowQuickBookAlert(title=$title, msg=$msg)"
    }
}

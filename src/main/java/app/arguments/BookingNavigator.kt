package app.arguments

import android.os.Bundle

/** Told of the items a multi-select dialogue confirmed: its tag, the chosen indices, all items, the caller's bundle. */
interface BookingNavigator {
    fun onItemsChosen(dialogueTag: String, which: Array<Int>, listItems: List<*>, bundle: Bundle?)
}

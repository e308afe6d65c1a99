/*
 * Wraps a text item with a mutable selection flag that starts as unselected.
 */
package com.ixrania.deskbooking.application.main

class SelectableItem(val item: CharSequence) {
    var selected: Boolean = false
}

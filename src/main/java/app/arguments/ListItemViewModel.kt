/*
 * Holds the text of one dialogue list row as a bindable cell item, with equality and hashing based
 * only on that text.
 */
package app.arguments

import androidx.databinding.a_2
import app.cells.base.CellItem
import com.ixrania.condeco.R

class ListItemViewModel : a_2(), CellItem {
    var text: CharSequence? = null

    override val layoutId: Int
        get() = R.layout.simple_listview_item_1

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact classes means a subclass instance never equals a ListItemViewModel, even
        // with the same text.
        if (ListItemViewModel::class.java != obj?.javaClass) {
            return false
        }
        obj as ListItemViewModel
        if (text != obj.text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }
}

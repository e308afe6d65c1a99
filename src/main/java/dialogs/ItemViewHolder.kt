package dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CheckableItem

/** One row of FragmentChoice's list: shows its option's name and checked state; a tap goes to onClick. */
class ItemViewHolder(itemView: View, onClick: (ItemViewHolder) -> Unit) : RecyclerView.ViewHolder(itemView) {
    var option: CheckableItem? = null

    init {
        itemView.setOnClickListener { onClick(this) }
    }

    fun bind(item: CheckableItem) {
        option = item
        refresh()
    }

    /** Redraws the row from its option. */
    fun refresh() {
        val item = option ?: return
        firstText(itemView)?.text = item.name
        (itemView as? Checkable)?.isChecked = item.isChecked
        itemView.isSelected = item.isChecked
    }

    private fun firstText(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }
}

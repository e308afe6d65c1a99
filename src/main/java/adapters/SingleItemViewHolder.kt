package adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.deskbooking.fragments.FragmentDialogueSingleChoice

/**
 * One row of a single-choice list: shows its item's title and reports a tap to the adapter's click
 * handler.
 */
class SingleItemViewHolder(
    itemView: View,
    onClick: (SingleItemViewHolder) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    var item: FragmentDialogueSingleChoice.ChoiceItem? = null
        private set

    init {
        itemView.setOnClickListener { onClick(this) }
    }

    fun bind(item: FragmentDialogueSingleChoice.ChoiceItem) {
        this.item = item
        val label = itemView as? TextView ?: itemView.findViewById(android.R.id.text1)
        label?.text = item.title
    }
}

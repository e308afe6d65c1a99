package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.deskbooking.fragments.FragmentDialogueSingleChoice

/**
 * The single-choice dialog's list: each item in a row of the given cell layout; a tapped row goes
 * to onItemClicked.
 */
class SingleChoiceAdapter(
    private val cellLayoutId: Int,
    private val onItemClicked: (SingleItemViewHolder) -> Unit
) : RecyclerView.Adapter<SingleItemViewHolder>() {
    private val items = ArrayList<FragmentDialogueSingleChoice.ChoiceItem>()

    /** Replaces the shown items with the ones the iterator walks. */
    fun submitItems(newItems: Iterator<FragmentDialogueSingleChoice.ChoiceItem>) {
        items.clear()
        newItems.forEach { items.add(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleItemViewHolder =
        SingleItemViewHolder(
            LayoutInflater.from(parent.context).inflate(cellLayoutId, parent, false),
            onItemClicked
        )

    override fun onBindViewHolder(holder: SingleItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}

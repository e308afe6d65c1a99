package dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.CheckableItem

/** FragmentChoice's list: each option in a row inflated from cellLayoutId. */
class ChoiceAdapter(private val cellLayoutId: Int, private val onClick: (ItemViewHolder) -> Unit) :
    RecyclerView.Adapter<ItemViewHolder>() {
    val items = ArrayList<CheckableItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(cellLayoutId, parent, false), onClick)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    fun refreshItems() = notifyDataSetChanged()
}

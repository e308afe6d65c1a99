package app.data.mapping

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters: its holders are created for the RecyclerView that shows
 * them, and a bind with payloads goes to onBindViewHolderWithPayloads.
 */
abstract class RecyclerAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    /** Binds again in full unless an adapter handles the payloads itself. */
    open fun onBindViewHolderWithPayloads(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) =
        onBindViewHolder(holder, position)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        onBindViewHolderWithPayloads(holder, position, payloads)
}

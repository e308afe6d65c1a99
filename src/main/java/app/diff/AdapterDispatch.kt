package app.diff

import androidx.recyclerview.widget.RecyclerView

/**
 * Dispatch helpers of AdapterListUpdateCallback: each list update reaches the adapter that the
 * RecyclerView shows as the matching range notification.
 */
fun dispatchChanged(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int, count: Int, payload: Any?) =
    adapter.notifyItemRangeChanged(position, count, payload)

fun dispatchInserted(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int, count: Int) =
    adapter.notifyItemRangeInserted(position, count)

fun dispatchMoved(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, fromPosition: Int, toPosition: Int) =
    adapter.notifyItemMoved(fromPosition, toPosition)

fun dispatchRemoved(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int, count: Int) =
    adapter.notifyItemRangeRemoved(position, count)

/*
 * Shows each text item as an AppCompatTextView row whose selected state comes from a
 * SelectableItem wrapper. Items are marked selected once, at construction, when their index
 * appears in selectedIndexes. Binding copies the item's text and selected flag to the view and
 * sets its accessibility description and hint. Holders are RoomBookingViewHolder instances built
 * with a SwitchFunction for this adapter.
 */
package com.ixrania.deskbooking.application.main

import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.booking2.SwitchFunction
import app.data.mapping.RecyclerAdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion
import com.ixrania.deskbooking.R
import utils.FragmentUtils

internal class SelectableItemAdapter(
    items: ArrayList<CharSequence>,
    selectedIndexes: ArrayList<Int>,
    val onItemToggle: SelectionToggleHandler,
    private val wsTypeName: String,
) : RecyclerAdapterBase() {
    private var allItems: Collection<CharSequence>? = null
    private val gridLayout = false
    /**
     * This is the caller's list itself, not a copy.
     */
    private val selectedItemIndexes: ArrayList<Int> = selectedIndexes
    val allItemList: ArrayList<SelectableItem>

    init {
        val mappedItems = items.map { SelectableItem(it) }
        // Indexes outside the item range match nothing. For example, items [A, B, C] with indexes
        // [2, 5] select only C.
        mappedItems.forEachIndexed { i, item ->
            if (selectedItemIndexes.contains(i)) {
                item.selected = true
            }
        }
        allItemList = ArrayList(mappedItems)
    }

    override fun getItemCount(): Int {
        return allItemList.size
    }

    override fun onBindViewHolder(holder: ViewRegion, position: Int) {
        val item = allItemList[position]
        // Any other holder type fails at once with IllegalStateException.
        val viewHolder = holder as? RoomBookingViewHolder ?: throw IllegalStateException("The view holder was not of type ViewHolder")
        if (viewHolder.selectedItem == null) viewHolder.selectedItem = item
        val itemToBind = item.item
        val itemSelected = item.selected
        val textView = viewHolder.textView
        textView.text = itemToBind
        textView.isSelected = itemSelected
        // For example, wsTypeName "Desk" and item "A1" give the description "Desk A1".
        textView.contentDescription = "${wsTypeName} ${item.item}"
        val context = textView.context
        // Unselected items get the selected_item string as their accessibility hint, and selected
        // items have the hint cleared.
        if (!item.selected) {
            val string = context.getString(R.string.selected_item)
            FragmentUtils.setAccessibilityHint(textView, string)
        } else {
            FragmentUtils.clearAccessibilityHint(textView)
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewRegion {
        val textView = AppCompatTextView(parent.context)
        if (gridLayout) {
            textView.width = parent.measuredWidth / 3
            textView.gravity = Gravity.CENTER
        }
        return RoomBookingViewHolder(textView, SwitchFunction(this, 10))
    }
}

package com.ixrania.deskbooking.application.main

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter to display a list of multiple choice options, which behave as checkboxes
 * which can be toggled.
 *
 * @param fixedWidth `true` if each item should take a third of the parent's width,
 * with its text centred.
 * @param items items of each row in the list view.
 * @param selectedIndexes indexes of items selected initially.
 * @param onSelectionChanged callback to be invoked any time the selection changes.
 */
@Suppress("neverused")
class MultiChoiceAdapter(
    private val fixedWidth: Boolean,
    private val items: Collection<CharSequence>,
    private var selectedIndexes: Collection<Int>,
    private val onSelectionChanged: ((Int, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: TextView = AppCompatTextView(parent.context)
        if (this.fixedWidth) {
            // Width is fixed once when the holder is created. A 900 px parent gives 300 px items,
            // and an unmeasured parent gives 0.
            view.width = parent.measuredWidth / 3
            view.gravity = Gravity.CENTER
        }
        return ChoiceViewHolder(view, { position ->
            choices[position].selected = !choices[position].selected
            notifyItemRangeChanged(position, 1, null)
            if (onSelectionChanged != null) {
                onSelectionChanged(position, choices[position].selected)
            }
        })
    }

    class ChoiceViewHolder(
        val label: TextView,
        val onItemClick: ((Int) -> Unit)?,
        var item: SelectableItem? = null
    ) : RecyclerView.ViewHolder(label) {

        init {
            label.setOnClickListener {
                // adapterPosition is read at click time, so the index follows the row's current
                // position rather than the one at bind.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.let { it(position) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectableItem = choices[position]
        val viewHolder = (holder as? ChoiceViewHolder)
            ?: throw IllegalStateException("The view holder was not of type ViewHolder")
        if (viewHolder.item == null) {
            viewHolder.item = selectableItem
        }

        viewHolder.label.text = selectableItem.text
        // Selection is shown through the view's selected state, so its look depends on state-aware
        // drawables or colours.
        viewHolder.label.isSelected = selectableItem.selected
    }

    override fun getItemCount(): Int {
        return choices.size
    }

    /**
     * Deselects every selected choice.
     */
    fun clearSelection() {
        // Only rows that actually change are rebound. onSelectionChanged is not called here.
        choices.forEachIndexed { i, choice ->
            if (choice.selected) {
                choice.selected = false
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Resets the internal `choices` list so that only the items at the given indexes
     * are selected.
     * @param selectedIndexs indexes of the items to be selected
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndexes(selectedIndexs: Collection<Int>) {
        this.selectedIndexes = selectedIndexs
        // Rebuilding discards any toggles. Indexes outside items are ignored, and duplicates have
        // no effect.
        this.choices = items.mapIndexed { i, text -> SelectableItem(text, selectedIndexes.contains(i)) }
        notifyDataSetChanged()
    }

    /**
     * Built once from the initial indexes. Toggles update choices only, never selectedIndexes.
     */
    private var choices: List<SelectableItem> = items.mapIndexed { i, text -> SelectableItem(text, selectedIndexes.contains(i)) }

    class SelectableItem(val text: CharSequence, var selected: Boolean)
}

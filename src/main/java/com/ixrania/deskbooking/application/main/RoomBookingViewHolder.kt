package com.ixrania.deskbooking.application.main

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.arguments.ClickDispatcher
import app.booking2.SwitchFunction
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion

class RoomBookingViewHolder(view: AppCompatTextView, onItemClick: SwitchFunction) :
    ViewRegion(view) {
    val textView: TextView = view
    /**
     * The SwitchFunction is called with the clicked row's position through an (Int) -> Unit
     * property, which drops its result.
     */
    val onItemClick: (Int) -> Unit = { onItemClick(it) }
    /**
     * Null until an item is assigned.
     */
    var selectedItem: SelectableItem? = null

    init {
        textView.setOnClickListener(ClickDispatcher(this, 7))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}

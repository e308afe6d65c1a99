/*
 * Holds room availability entries for a fragment state pager. itemMapper turns an entry into its
 * room name through RoomAvailabilityPagerAdapterFormatter, and getItem reads the list by position.
 */
package com.ixrania.condeco.application.headerview

import androidx.fragment.app.FragmentManager
import app.model.RoomUnavailabilities
import app.headerview.pager.ItemSource
import app.ui.pager.FragmentStateAdapter

class RoomAvailabilityPagerAdapter(fragmentManager: FragmentManager) : FragmentStateAdapter(fragmentManager), ItemSource<RoomUnavailabilities> {
    val items = mutableListOf<RoomUnavailabilities>()

    /**
     * Casts its argument, so any other type throws.
     */
    override val itemMapper: (Any?) -> Any? = { RoomAvailabilityPagerAdapterFormatter(it as RoomUnavailabilities) }

    override fun getItem(position: Int): RoomUnavailabilities = items[position]
}

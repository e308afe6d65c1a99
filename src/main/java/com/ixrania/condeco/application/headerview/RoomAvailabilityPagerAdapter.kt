package com.ixrania.condeco.application.headerview

import androidx.fragment.app.FragmentManager
import model.RoomAvailability
import pager.AbstractPagerAdapter

class RoomAvailabilityPagerAdapter(fragmentManager: FragmentManager) : AbstractPagerAdapter(fragmentManager), Header.Adapter {
    private val items = mutableListOf<RoomAvailability>()

    override fun getFormatter() = RoomAvailabilityPagerAdapterFormatter

    override fun getItem(position: Int): RoomAvailability = items[position]
}

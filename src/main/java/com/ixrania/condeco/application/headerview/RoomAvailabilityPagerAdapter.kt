package com.ixrania.condeco.application.headerview

import androidx.fragment.app.FragmentManager
import app.model.RoomUnavailabilities
import pager.AbstractPagerAdapter

class RoomAvailabilityPagerAdapter(fragmentManager: FragmentManager) : AbstractPagerAdapter(fragmentManager), Header.Adapter {
    private val items = mutableListOf<RoomUnavailabilities>()

    override fun getFormatter() = RoomAvailabilityPagerAdapterFormatter

    override fun getItem(position: Int): RoomUnavailabilities = items[position]
}

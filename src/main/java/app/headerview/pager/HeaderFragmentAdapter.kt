/*
 * Fragment-state pager adapter that holds RoomUnavailabilities for the header and maps each item
 * to its room name through ItemMapper kind 0.
 */
package app.headerview.pager

import androidx.fragment.app.FragmentManager
import app.model.RoomUnavailabilities
import app.ui.pager.FragmentStateAdapter

/**
 * Basic [PagerAdapter] implementation for use by [Header].
 */
class HeaderFragmentAdapter(fragmentManager: FragmentManager): FragmentStateAdapter(fragmentManager), ItemSource<RoomUnavailabilities> {

    val items = ArrayList<RoomUnavailabilities>()

    /**
     * A new mapper is built on every read.
     */
    override val itemMapper: (Any?) -> Any?
        get() = ItemMapper(0)


    /**
     * An index outside items throws.
     */
    override fun getItem(index: Int) = items[index]

}

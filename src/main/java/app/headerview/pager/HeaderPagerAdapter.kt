/*
 * Plain PagerAdapter over a list of RoomUnavailabilities that also serves as the header's
 * ItemSource. The page count follows items. instantiateItem returns false and destroyItem does
 * nothing, so the adapter itself creates and removes no page views.
 */
package app.headerview.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.booking2.SwitchFunction
import app.model.RoomUnavailabilities

/**
 * Basic [PagerAdapter] implementation for use by [Header].
 */
class HeaderPagerAdapter constructor(val context: Context) : PagerAdapter(), ItemSource<RoomUnavailabilities> {

    val items: ArrayList<RoomUnavailabilities> = ArrayList()

    override val itemMapper: (Any?) -> Any?
        get() = SwitchFunction(this, 1)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = Unit

    override fun getCount() = items.size

    override fun instantiateItem(container: ViewGroup, position: Int) = false

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    /**
     * An index outside items throws.
     */
    override fun getItem(index: Int) = items[index]

}

/*
 * Feeds a ViewPager2 with fragments built by reflection from parallel lists, where index i of each
 * list describes page i.
 */
package app.desk.floorplan

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FloorPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
    val fragmentClasses: MutableList<Class<*>> = ArrayList(5)
    val fragmentArguments: MutableList<Bundle?> = ArrayList(5)
    val fragmentTitles: MutableList<String> = ArrayList(5)

    override fun createFragment(position: Int): Fragment {
        // Each class needs a no-argument constructor, and the arguments list must be at least as
        // long as the classes list.
        val fragment = fragmentClasses[position].getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = fragmentArguments[position]
        return fragment
    }

    override fun getItemCount(): Int = fragmentClasses.size
}

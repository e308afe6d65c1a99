/*
 * Builds each page from three parallel lists that callers fill; fragmentClasses alone sets the
 * page count, so fragmentArguments needs an entry at every index that fragmentClasses has.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookingsPagerAdapter constructor(fragment: Fragment) :
    FragmentStateAdapter(
        fragment
    ) {

    @JvmField
    val fragmentClasses = ArrayList<Class<*>>(5)
    @JvmField
    val fragmentArguments = ArrayList<Bundle?>(5)
    @JvmField
    val titles = ArrayList<String>(5)

    override fun createFragment(pos: Int): Fragment {
        // Each class needs a no-argument constructor and must be a Fragment, or reflection or the
        // cast throws.
        val instance = fragmentClasses[pos].getDeclaredConstructor().newInstance() as Fragment
        instance.arguments = fragmentArguments[pos]
        return instance
    }

    override fun getItemCount() = fragmentClasses.size
}

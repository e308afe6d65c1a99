/*
 * Builds the main tab bar from three boolean arguments and hands tab changes to a listener that
 * receives the same flags. Desk booking, working windows and home always take indexes 0 to 2, and
 * More always comes last. At most one optional tab sits between them, so the bar has four or five
 * tabs. The arguments bundle must be set before the view is created, or onCreateView throws.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.TabBinding
import com.ixrania.deskbooking.R
import utils.FragmentUtils

class FragmentMainTabsContainer : Fragment() {

    var binding: TabBinding? = null

    var showFirstTab: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {


        val binding = TabBinding.inflate(inflater)
        // Only a missing arguments bundle throws; a bundle lacking one of these keys yields false
        // from getBoolean.
        val bookForMeAllowed = arguments?.getBoolean("desk_allowed") ?: throw IllegalStateException("Create fragment using newInstance function.")
        val mandateSetInOffice = arguments?.getBoolean("mandate_set_in_office") ?: throw IllegalStateException("Create fragment using newInstance function.")
        val rtoSupported = arguments?.getBoolean("rto_supported") ?: throw IllegalStateException("Create fragment using newInstance function.")
        val context = inflater.context

        with(binding.tabLayout) {

            newTab().also {
                it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_desk_booking)
                it.text = getString(R.string.nav_tab_desk_booking)
                it.contentDescription = getString(R.string.nav_tab_desk_booking)
                addTab(it)
            }

            newTab().also {
                it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_sleep)
                it.text = getString(R.string.nav_tab_working_windows)
                it.contentDescription = getString(R.string.nav_tab_working_windows)
                addTab(it)
            }

            newTab().also {
                it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_house)
                it.text = getString(R.string.nav_tab_home)
                it.contentDescription = getString(R.string.nav_tab_home)
                addTab(it)
            }
            // With a mandate and rto support the optional tab is titled rto_title; otherwise it is
            // the book-for-colleague tab, added only when bookForMeAllowed. For example, mandate
            // false, rto true and allowed false add nothing, and More ends up at index 3.
            if (mandateSetInOffice) {
                if (rtoSupported) {
                    newTab().also {
                        it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_request_to_office)
                        it.text = getString(R.string.rto_title)
                        it.contentDescription = getString(R.string.rto_title)
                        addTab(it)
                    }
                } else {
                    if (bookForMeAllowed) {
                        newTab().also {
                            // Uses the same icon as the rto tab, but with the book_for_colleague
                            // title.
                            it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_request_to_office)
                            it.text = getString(R.string.book_for_colleague)
                            it.contentDescription = getString(R.string.book_for_colleague)
                            addTab(it)
                        }
                    }
                }
            } else {
                // Without a mandate, rtoSupported is not consulted.
                if (bookForMeAllowed) {
                    newTab().also {
                        it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_request_to_office)
                        it.text = getString(R.string.book_for_colleague)
                        it.contentDescription = getString(R.string.book_for_colleague)
                        addTab(it)
                    }
                }
            }

            newTab().also {
                it.icon = FragmentUtils.getDrawable(context, R.drawable.tab_more)
                it.text = getString(R.string.nav_tab_more)
                it.contentDescription = getString(R.string.nav_tab_more)
                addTab(it)
            }

            // The listener gets the same flags the bar was built from, since the index of More
            // shifts with them.
            addOnTabSelectedListener(MainTabChangeListener(this@FragmentMainTabsContainer, bookForMeAllowed, mandateSetInOffice, rtoSupported))

            // Index 0 is always the desk booking tab, whichever optional tab was added.
            getTabAt(0)?.select()
        }

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // If onDestroyView has already run, binding is null here and nothing is unbound twice.
        binding?.unbind()
        binding = null
        super.onDestroy()
    }
}

package com.ixrania.deskbooking.application.main

import android.os.Build
import utils.FragmentUtils
import com.google.android.material.tabs.TabLayout
import java.util.Date

/**
 * Bridges tab changes to the ViewStackNavigator found from the hosting container fragment.
 */
class MainTabChangeListener(
    val fragment: FragmentMainTabsContainer,
    val showFirstHint: Boolean,
    val showLastHint: Boolean,
    val forceReload: Boolean,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        val arguments = fragment.arguments
        // Falls back to the current time when there are no arguments or no stored Date.
        val containerArgument = (if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("arg_any", Date::class.java)
            } else {
                arguments.getSerializable("arg_any") as? Date
            }
        } else {
            null
        }) ?: Date()
        // replace the stored date with the current one once it has been read
        fragment.arguments?.putSerializable("arg_any", Date())
        // Cleared once any tab has been navigated to (see onTabReselected).
        fragment.showFirstTab = false

        FragmentUtils.findListener(fragment, ViewStackNavigator::class)?.navigate(
            position, containerArgument, showFirstHint, showLastHint, forceReload
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // replace the stored date with the current one when its tab is left
        fragment.arguments?.putSerializable("arg_any", Date())
    }

    /**
     * The first tab is already selected when this listener is added, so its select() comes here:
     * it is navigated to once.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (fragment.showFirstTab) onTabSelected(tab)
    }
}

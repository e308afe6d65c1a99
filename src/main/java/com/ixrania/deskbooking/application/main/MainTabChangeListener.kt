package com.ixrania.deskbooking.application.main

import android.os.Build
import bundles.getSerializableArg
import utils.FragmentUtils
import widget.TabChangeListener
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
) : TabChangeListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        val arguments = fragment.arguments
        // Falls back to the current time when there are no arguments or no stored Date.
        val containerArgument = (if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializableArg() as Date?
            } else {
                arguments.getSerializable("arg_any") as? Date
            }
        } else {
            null
        }) ?: Date()
        // replace the stored date with the current one once it has been read
        fragment.arguments?.putSerializable("arg_any", Date())
        // The stored date has already been reset above, even when this returns without navigating.
        if (position != 0 || !fragment.showFirstTab) {
            return
        }
        // Cleared so that selecting tab 0 navigates only once per showFirstTab being set.
        fragment.showFirstTab = false

        FragmentUtils.findInstance(fragment, ViewStackNavigator::class)?.navigate(
            position, containerArgument, showFirstHint, showLastHint, forceReload
        )
    }

    /**
     * Navigates on every unselect, using the position of the tab being left.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val position = tab.position
        val arguments = fragment.arguments
        val containerArgument = (if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializableArg() as Date?
            } else {
                arguments.getSerializable("arg_any") as? Date
            }
        } else {
            null
        }) ?: Date()
        // replace the stored date with the current one once it has been read
        fragment.arguments?.putSerializable("arg_any", Date())

        FragmentUtils.findInstance(fragment, ViewStackNavigator::class)?.navigate(
            position, containerArgument, showFirstHint, showLastHint, forceReload
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}

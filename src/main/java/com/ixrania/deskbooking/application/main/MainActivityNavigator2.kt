/*
 * Resets navigation for MainActivity by popping its fragment back stack with a target of 0, then
 * asking the main presenter to show its previous screen.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.NavigationListener
import app.ui.state.TabSelectionListener
import utils.FragmentUtils

class MainActivityNavigator2(val activity: MainActivity) : NavigationListener, TabSelectionListener {

    override fun resetNavigation() {
        FragmentUtils.popBackStackTo(activity.supportFragmentManager, 0)
        (activity.presenterProvider.get() as AndroidMainPresenter).showPreviousScreen()
    }
}

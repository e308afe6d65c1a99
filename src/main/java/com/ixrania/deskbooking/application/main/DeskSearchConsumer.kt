/*
 * Routes a search term, emitted as Any, to the MainActivity desk fragment selected by mode. That
 * fragment then filters its desks by the term.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import io.reactivex.rxjava3.functions.Consumer

class DeskSearchConsumer(
    val activity: MainActivity,
    val mode: Int
) : Consumer<Any> {
    override fun accept(searchQuery: Any) {
        applySearchQuery(searchQuery as String)
    }

    fun applySearchQuery(searchQuery: String) {
        // mode 0 targets the nearby-colleague desk picker, anything else the regular desk selection
        val deskSelector = when (mode) {
            0 -> {
                activity.supportFragmentManager.findFragmentByTag("near_colleague_desk")
            }
            else -> activity.supportFragmentManager.findFragmentByTag("desk_selection")
        }
        // If no fragment has the tag, or the one found is not a FragmentSoldeRixContainer, the
        // query is dropped.
        if (deskSelector is FragmentSoldeRixContainer) {
            deskSelector.filterDesksByTerm(searchQuery)
        }
    }

}

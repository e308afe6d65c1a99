/*
 * Routes a chosen colleague to a presenter, and mode decides which one. In mode 0 the fragment is
 * cast to FragmentFindColleagueToBookFor and its enclosing ColleagueBookingHolder is found. The
 * selection then goes as OnColleagueSelected to the presenter of that holder's search fragment,
 * and the colleague search screen is closed. Any other mode casts the fragment to
 * FragmentFindColleagueOptions and passes the colleague to the AndroidFindColleaguePresenter held
 * by its parent. When no holder or presenter is found, the selection is dropped quietly.
 */
package com.ixrania.deskbooking.application.main

import androidx.fragment.app.Fragment
import app.cells.PullToRefreshViewState as ColleagueListener
import com.ixrania.condeco.domain.Colleague
import extensions.closeScreen
import utils.FragmentUtils.findParentOfType
import app.ui.state.PresenterHolder
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter as FindColleaguePresenter
import app.ui.state.OnColleagueSelected
import utils.FragmentUtils.findInstance as firstOfType

class ColleagueSelectedListener(
    private val fragment: Fragment,
    private val mode: Int
) : ColleagueListener {
    override fun onOptionSelected(colleague: Colleague) {
        // mode must match the fragment's real type, or the cast in that branch throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val holder = findParentOfType(
                    fragment as FragmentFindColleagueToBookFor,
                    ColleagueBookingHolder::class
                ) as ColleagueBookingHolder?
                if (holder != null) {
                    val searchFragment = holder.searchFragment
                    (searchFragment.presenterProvider.get() as SearchWorkspacePresenter)
                        .dispatch(OnColleagueSelected(colleague))
                    // The search screen is closed only after the presenter has received the
                    // selection.
                    closeScreen(searchFragment.childFragmentManager, ColleagueSearchScreen)
                }
            }
            else -> {
                val parents = listOf((fragment as FragmentFindColleagueOptions).parentFragment)
                // Only the fragment's direct parent is searched for a PresenterHolder.
                val holder = firstOfType(PresenterHolder::class, parents) as PresenterHolder?
                val presenter = holder?.getPresenter(FindColleaguePresenter::class) as FindColleaguePresenter?
                if (presenter != null) {
                    (presenter as AndroidFindColleaguePresenter)
                        .updateColleague(colleague)
                }
            }
        }
    }
}

/*
 * Steps the attendee count by one on each click: mode 0 raises it, any other mode lowers it, and
 * either way it sends AttendeesSelected to the workspace presenter. When accessibility is on, it
 * also queues a DelayedCapacityChange carrying the same mode.
 */
package com.ixrania.deskbooking.application.main

import android.content.Context
import android.view.View
import app.ui.state.AttendeesSelected
import app.ui.state.ColleagueEntryTypeA
import app.databinding.SearchBarBinding
import utils.FragmentUtils

class CapacityStepClickListener(
    private val viewState: ColleagueEntryTypeA,
    private val workspace: FragmentSearchWorkspace,
    private val context: Context,
    private val binding: SearchBarBinding,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            // The upper bound is 99999, so a click at 99999 does nothing.
            if (viewState.count < 99999) {
                val queryPresenter = workspace.presenter
                val nextCount = viewState.count + 1
                queryPresenter.dispatch(AttendeesSelected(nextCount))

                if (FragmentUtils.isAccessibilityEnabled(context)) {
                    val delayedCapacityChange =
                        DelayedCapacityChange(binding, viewState, workspace, 0)
                    // This does not run the change now; it is posted to the query field's queue to
                    // run 300 ms later.
                    binding.queryField.postDelayed(delayedCapacityChange, 300L)
                }
            }
        } else {
            // The count never goes below 1; a click at 1 sends nothing.
            if (viewState.count > 1) {
                val queryPresenter = workspace.presenter
                val previousCount = viewState.count - 1
                queryPresenter.dispatch(AttendeesSelected(previousCount))

                if (FragmentUtils.isAccessibilityEnabled(context)) {
                    val delayedFocusChange = DelayedCapacityChange(binding, viewState, workspace, 1)
                    binding.queryField.postDelayed(delayedFocusChange, 300L)
                }
            }
        }
    }
}

/*
 * Handles clicks for three workspace choices picked by the constructor's mode; every value above 1
 * takes the last branch. When accessibility is on, it first posts an AccessibilityEventRunnable to
 * run 100 ms later. It then dispatches the option event at once, so the dispatch comes before the
 * runnable runs.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import app.databinding.DeskDetailBinding
import app.ui.state.ShowMeetingSpaceOptions
import app.ui.state.ShowPersonalSpaceOptions
import app.ui.state.ShowNorteVexOptions
import utils.FragmentUtils

class SearchWorkspaceClickListener(
	private val owner: FragmentSearchWorkspace,
	private val binding: DeskDetailBinding,
	private val mode: Int
) : View.OnClickListener
{
	override fun onClick(v: View?)
	{
		// requireContext throws IllegalStateException if the fragment is not attached.
		when(mode) {
			0 -> {
				//personal space
				if (FragmentUtils.isAccessibilityEnabled(owner.requireContext())) {
					// Mode 0 passes index 1 and posts on subtitleText, so the runnable index does
					// not equal the mode.
					binding.subtitleText.postDelayed(
						AccessibilityEventRunnable(binding, 1), 100
					)
				}
				(owner.presenterProvider.get() as SearchWorkspacePresenter).dispatch(
					ShowPersonalSpaceOptions.INSTANCE
				)
			}

			1 -> {
				//meeting space
				if (FragmentUtils.isAccessibilityEnabled(owner.requireContext())) {
					// Mode 1 passes index 0 and posts on labelOne.
					binding.labelOne.postDelayed(
						AccessibilityEventRunnable(binding, 0), 100
					)
				}

				(owner.presenterProvider.get() as SearchWorkspacePresenter).dispatch(
					ShowMeetingSpaceOptions.INSTANCE
				)
			}

			else -> {
				//team day
				if (FragmentUtils.isAccessibilityEnabled(owner.requireContext())) {
					// The last branch passes index 2 and posts on labelTwo.
					binding.labelTwo.postDelayed(
						AccessibilityEventRunnable(binding, 2), 100
					)
				}

				(owner.presenterProvider.get() as SearchWorkspacePresenter).dispatch(
					ShowNorteVexOptions.INSTANCE
				)
			}
		}
	}
}

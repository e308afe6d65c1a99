package com.ixrania.deskbooking.application.main

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.state.Close
import utils.FragmentUtils

/**
 * backPressType fixes the expected fragment: 0 FragmentBookings, 1 FragmentFindColleague, 2
 * FragmentNorteVexFloorPlan, 3 FragmentTodayBookings, 4 FragmentCalendar, otherwise
 * FragmentSearchWorkspace.
 */
class BackPressCallback : OnBackPressedCallback {

  val backPressType: Int
  val fragment: Fragment

  /**
   * This constructor always starts the callback enabled.
   */
  constructor(fragment: Fragment, backPressType: Int) : super(true) {
    this.backPressType = backPressType
    this.fragment = fragment
  }

  /**
   * Type 5 falls to the else branch; the caller chooses whether it starts enabled.
   */
  constructor(workspace: FragmentSearchWorkspace, enabled: Boolean) : super(enabled) {
    backPressType = 5
    fragment = workspace
  }

  override fun handleOnBackPressed() {
    if (passOnWhenHidden(this, fragment)) return

    val close = Close.INSTANCE

    when (backPressType) {
      0 -> {
        FragmentUtils.findListener(fragment as FragmentBookings, MainScreenController::class)?.run {
          (activity.presenterProvider.get() as AndroidMainPresenter).showPreviousScreen()
        }
      }

      // Steps back through the colleague tab's screens; on its first one, to the main presenter's previous screen.
      1 -> {
        if ((fragment as FragmentFindColleague).handleBackPressed()) return
        FragmentUtils.findListener(fragment, BookingActions::class)?.run {
          (activity.presenterProvider.get() as AndroidMainPresenter).showPreviousScreen()
        }
      }
      2 -> {

        FragmentUtils.findListener(fragment as FragmentNorteVexFloorPlan, MainScreenController::class)?.run { dismissOverlays() }
      }

      // Steps back through today's screens; on the first one, closes this activity and those below
      // it with the same affinity.
      3 -> {
        if ((fragment as FragmentTodayBookings).handleBackPressed()) return
        FragmentUtils.findListener(fragment, MainScreenController::class)?.run { activity.finishAffinity() }
      }
      4 -> {
        (fragment as FragmentCalendar).findFragment(CalendarFragmentKey::class)?.let { key ->
          val callback = key as CalendarCallback

          when (callback.type) {

            0 -> {
              ((callback.fragment as FragmentFindColleague).presenter as AndroidFindColleaguePresenter).apply {
                // Assumes at least two screens, since peek after the pop needs one left.
                viewStack.pop()

                renderState(viewStack.peek())
              }
            }

            else -> {
              ((callback.fragment as FragmentSearchWorkspace).presenterProvider.get() as SearchWorkspacePresenter).dispatch(
                  close
              )
            }
          }

        }
      }
      else -> {
        ((fragment as FragmentSearchWorkspace).presenterProvider.get() as SearchWorkspacePresenter).dispatch(
            close
        )
      }
    }
  }

}

/**
 * A screen that stays added while hidden (a tab left, a screen pushed over it) keeps its callback: it passes the press
 * on to the screen shown, and takes presses again once shown. True when it was passed on.
 */
fun passOnWhenHidden(callback: OnBackPressedCallback, fragment: Fragment): Boolean {
  if (!fragment.isHidden) return false
  callback.isEnabled = false
  fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
  callback.isEnabled = true
  return true
}

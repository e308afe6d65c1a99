/*
 * An Rx Action whose work is picked by index for the colleague presenter. Index 0 only clears
 * actionDisposables; 1 unwinds the view stack to the nearest colleague screen, renders it and
 * shows the release-desk message in an accessible snackbar; any other index clears
 * leaseDisposables and unwinds the same way without a message.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.functions.Action
import utils.FragmentUtils

class StackPopAction2 (val owner : AndroidFindColleaguePresenter,
                       val index : Int
) : Action {
  override fun run() {
    when (index) {
      0 -> {
        owner.actionDisposables.set(null)
      }
      1 -> {
        owner.viewStack.let { stack ->

          // drop screens until a colleague screen is on top
          while (true) {
            // An empty stack also ends the loop, and then nothing is rendered.
            if (stack.isEmpty() || stack.peek() is ColleagueViewState) break
            stack.pop()
          }

          (stack.lastOrNull() as? ColleagueViewState)?.let {
            owner.renderState(it)
          }
        }

        owner.view?.let { colleagueView ->
          val message = owner.context.getString(R.string.message_release_desk)
          val fragment: Fragment = colleagueView as FragmentFindColleague
          // The snackbar needs the fragment's view; without one, no message is shown.
          fragment.view?.let { view ->
            FragmentUtils.showAccessibleSnackbar(view, fragment.requireActivity(), message.toString(), "")
          }
        }

      }
      else -> {
        owner.leaseDisposables.set(null)

        owner.viewStack.let { stack ->

          // drop screens until a colleague screen is on top
          while (true) {
            if (stack.isEmpty() || stack.peek() is ColleagueViewState) break
            stack.pop()
          }

          (stack.lastOrNull() as? ColleagueViewState)?.let {
            owner.renderState(it)
          }
        }

      }
    }
  }
}

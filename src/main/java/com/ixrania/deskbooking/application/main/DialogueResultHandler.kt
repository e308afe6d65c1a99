/*
 * Routes the results of booking dialogues to the presenter of the screen that opened them, chosen
 * by dialogueType: 0 the bookings list, 1 the workspace search, anything else today's bookings. A
 * confirmed dialogue is acted on by its tag: the bookings pop-up's booking is saved, or an
 * attendance-update screen is pushed onto the presenter's stack and rendered. A dismissed one only
 * clears the pop-up or sends the search back. Each branch casts fragment to its screen type, so a
 * wrong pairing throws; unknown tags are ignored.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import android.os.Bundle
import com.ixrania.condeco.domain.model.AttendanceType
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import net.grandcentrix.thirtyinch.TiFragment
import app.ui.state.GoBack
import schedulers.AppSchedulers
import app.booking3.BookingsInteractor
import schedulers.MainScheduler

class DialogueResultHandler(
  val fragment: TiFragment<*, *>,
  val dialogueType: Int
) : BookingDialogueListener,
    BookingDialogueCancelListener {

  /** The screen whose dialogues this handles; its presenter is holder.s.a(). */
  val holder: TiFragment<*, *> get() = fragment

  /** Kind 1's screen: the workspace search that the colleague search was opened from. */
  val searchFragment: FragmentSearchWorkspace get() = fragment as FragmentSearchWorkspace

  override fun onDialogueResult(dialogueResult: Bundle?, dialogueTag: String) {
    when (dialogueType) {
      0 -> {
        when (dialogueTag) {
          "confirm_cancellation" -> {

            ((fragment as FragmentBookings).presenter as BookingsPresenter).apply {
              // A running save makes the confirm a no-op, so repeated confirms cannot start
              // overlapping saves.
              if (!actionDisposables.isRunning) {
                val stack = viewStateStack
                // topmost bookings screen on the stack, with its position
                val found = if (stack.isNotEmpty()) {
                  // Stack iterates bottom to top, so for [BookingsViewState,
                  // UpdateRecordViewState2, BookingsViewState] this gives 2.
                  val index = stack.indexOfLast { it is BookingsViewState }
                  if (index >= 0) Pair(index, stack[index] as BookingsViewState) else null
                } else null

                // The pop-up is cleared in the stack before saving, so it is gone even if the save
                // fails; state still holds it for reading below.
                found?.let { (index, state) ->
                  viewStateStack[index] = state.copy(popUpViewState = null)
                  val popUp = state.popUpViewState
                  if (popUp is BookingPopUpViewState) {
                    // Status 0 shows booking_removed, any other status booking_accepted, before
                    // the save result arrives.
                    val targetBooking = popUp.booking

                    (if (targetBooking.bookingStatus == 0) {
                      context.getString(R.string.booking_removed)
                    } else context.getString(R.string.booking_accepted)).let { msg ->
                      view?.showMessage(msg)
                    }

                    // The cancellation runs on io and delivers on the main thread; the refresher takes
                    // the list without the booking and BookingsCallback 3 reports a failure.
                    actionDisposables.set((settingsStreamLazy.value as BookingsInteractor).saveBooking(targetBooking).map { targetBooking }
                        .map(BookingsResultMapper(state, this, 0))
                        .subscribeOn(AppSchedulers.io)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(
                            BookingsRefresher(this, index, state, 0),
                            BookingsCallback(this, 3)
                        )
                    )
                  }
                }
              }
            }
          }

          "confirm_update_status" -> {
            ((fragment as FragmentBookings).presenter as BookingsPresenter).apply {

              // Same guard as above, but on statusDisposables.
              if (!statusDisposables.isRunning) {
                val stack = viewStateStack
                // topmost bookings screen on the stack, with its position
                val found = if (stack.isNotEmpty()) {
                  val index = stack.indexOfLast { it is BookingsViewState }
                  if (index >= 0) Pair(index, stack[index] as BookingsViewState) else null
                } else null

                // Only selectedRecord is taken; the new screen goes on top, whatever lies above
                // the bookings screen.
                found?.let { (_, state) ->
                  val bookingInfo = state.selectedRecord

                  viewStateStack.push(
                      UpdateRecordViewState2(
                          bookingInfo,
                          null
                      )
                  )

                  // peek returns the screen just pushed, so it is shown at once.
                  renderState(viewStateStack.peek())
                }
              }
            }
          }

          "warning_fragment" -> {

            ((fragment as FragmentBookings).presenter as BookingsPresenter).apply {
              // Here only the top counts: a bookings screen under another screen, or no selected
              // booking, leaves this tag without effect.
              val stack = viewStateStack
              val state =
                  if (stack.isNotEmpty() && stack.peek() is BookingsViewState) stack.peek() as BookingsViewState
                  else null

              state?.selectedBooking?.let { targetBooking ->
                view?.let { (it as FragmentBookings).showEditBooking(targetBooking) }
              }
            }
          }

        }
      }
      // Confirming this alert does nothing; only its dismissal, handled below, acts.
      1 -> {
        when (dialogueTag) {
          "alert_not_enough_workspaces_dialog" -> {

          }
        }
      }
      else -> {
        when (dialogueTag) {
          "confirm_update_status" -> {
            ((fragment as FragmentTodayBookings).presenter as AndroidTodayBookingPresenter).apply {
              // viewStates is today's presenter stack; its top decides which screen is pushed.
              val stack = viewStates
              val workFromHome =
                  if (stack.isNotEmpty() && stack.peek() is WorkFromHomeViewState) stack.peek() as WorkFromHomeViewState
                  else null

              // A work-from-home screen on top takes precedence; its locationID is passed, as on the
              // other path.
              if (workFromHome != null) {
                // While an attendance task runs, the confirm is dropped and nothing is pushed.
                if (!attendanceTask.isRunning) {
                  stack.push(
                      UpdateRecordViewState(
                          AttendanceType.WorkingFromHome,
                          workFromHome.locationID
                      )
                  )

                  render(stack.peek())
                }
              } else {
                // Otherwise the top must be a BookingsViewState2, whose chosen attendance type and
                // location fill the new screen.
                val targetBooking =
                    if (stack.isNotEmpty() && stack.peek() is BookingsViewState2) stack.peek() as BookingsViewState2
                    else null

                if (targetBooking != null && !attendanceTask.isRunning) {
                  stack.push(
                      UpdateRecordViewState(
                          targetBooking.attendanceTypeChosen,
                          targetBooking.locationID
                      )
                  )

                  render(stack.peek())
                }
              }
            }
          }
        }
      }
    }
  }


  /**
   * Dismissing a cancellation confirm drops the pop-up without saving; kind 1 sends the search
   * back with GoBack; other kinds ignore dismissals.
   */
  override fun onDialogueDismissed(dialogueTag: String) {

    when (dialogueType) {

      0 -> {
        when(dialogueTag) {

          "confirm_cancellation" -> {
            ((fragment as FragmentBookings).presenter as BookingsPresenter).apply {
              val stack = viewStateStack
              // topmost bookings screen on the stack, with its position
              val found = if (stack.isNotEmpty()) {
                val index = stack.indexOfLast { it is BookingsViewState }
                if (index >= 0) Pair(index, stack[index] as BookingsViewState) else null
              } else null

              // Unlike the confirm path, this runs even while a save is in progress.
              found?.let { (index, state) ->
                viewStateStack[index] =
                    state.copy(popUpViewState = null)
              }
            }
          }
        }
      }

      1 -> {
        when (dialogueTag) {
          "alert_not_enough_workspaces_dialog" -> {
            ((fragment as FragmentSearchWorkspace).presenter as SearchWorkspacePresenter).dispatch(
                GoBack.INSTANCE
            )
          }
        }
      }
    }
  }
}

/*
 * Runs each MainEvent through the presenter's reducer and publishes the resulting ScreenState only
 * when it differs from the one held in stateRef, which other stream stages share.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.Options
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class BookingStateChangeConsumer(
  private val presenter: SearchWorkspacePresenter,
  private val stateRef: Ref.ObjectRef<ScreenState?>
) : Consumer<MainEvent> {
  override fun accept(event: MainEvent) {
    // EmptyResult only resets navigation on an attached view and leaves the stored state
    // untouched.
    if (event is EmptyResult) {
      (presenter.viewRef?.get() as SearchWorkspaceScreen?)?.resetNavigation()
      return
    }
    val finalState = presenter.reduceState(event, stateRef.element)
    // Equal states are not re-emitted; stateRef is updated after onNext.
    if (finalState != stateRef.element) {
      presenter.eventSubject.value.onNext(finalState)
      stateRef.element = finalState
    } else if (event == ResetEvent && finalState is Options) {
      presenter.viewRef?.get()
    }

  }
}

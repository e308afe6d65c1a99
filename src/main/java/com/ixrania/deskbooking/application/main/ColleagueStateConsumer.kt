/*
 * Moves the colleague app state held in stateRef forward on each AutoCheckInContext and publishes
 * it to AppStatePresenter.actionSubject only when it changes.
 */
package com.ixrania.deskbooking.application.main

import contract.ColleagueAppState
import contract.RepeatVisitAppState
import contract.UninitializedAppState
import contract.WaitingAppState
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class ColleagueStateConsumer(
  private val stateRef: Ref.ObjectRef<ColleagueAppState>,
  private val store: AppStatePresenter
) : Consumer<AutoCheckInContext> {
  override fun accept(change: AutoCheckInContext) {
    var collegueAppState = stateRef.element
    // Uninitialized becomes Waiting first, so a first context with repeatVisit goes Uninitialized
    // → Waiting → RepeatVisit in one call and emits once.
    if (collegueAppState == UninitializedAppState) {
      collegueAppState = WaitingAppState
    }
    // Any other state, including RepeatVisit, is left as it is; no branch moves back to Waiting.
    if (collegueAppState is WaitingAppState) {
      if (change.repeatVisit) {
        collegueAppState = RepeatVisitAppState
      }
    }
    // The new state is published before it is stored.
    if (collegueAppState != stateRef.element) {
      store.actionSubject.onNext(collegueAppState)
      stateRef.element = collegueAppState
    }

  }
}

/*
 * Sends a floor plan file result to the desk booking presenter, using the received Uri for kind 0
 * and Uri.EMPTY for other kinds. It clears the progress holder first. It then updates and renders
 * the state only when the entry at index 0 of viewStack is a NorteVexViewState.
 */
package com.ixrania.deskbooking.application.main

import android.net.Uri
import app.ui.state.ScreenMarker
import rx.DisposableHolder
import io.reactivex.rxjava3.functions.Consumer

class UriResultConsumer(
  private val progress: DisposableHolder,
  private val host: DeskBookingPresenter,
  private val kind: Int,
) : Consumer<Any> {

  override fun accept(any: Any) {
    when(kind) {
      0 -> send((any as Uri))
      else -> send(Uri.EMPTY)
    }
  }

  private fun send(any: Uri) {
    // The holder is cleared even when no state is updated.
    progress.set(null)

    val t = host.viewStack[0]

    if (t is NorteVexViewState) {
      host.viewStack[0] = t.copy(floorPlanLoading = false, floorPlanFileUri = any)
      host.renderState(host.viewStack.peek() as ScreenMarker)
    }
  }
}

package com.ixrania.deskbooking.application.main

// Clears the task subject for the given state id and drops the matching view state from the presenter's stack.
class StackPopAction(val presenter: AndroidTodayBookingPresenter,
                     val stateId: Int) : io.reactivex.rxjava3.functions.Action {
  override fun run() {

    // 0 is the camera permission flow, 2 is the floor plan flow, and any other id falls to the web
    // link flow.
    when (stateId) {
      0 -> {
        // The task is cleared before the stack is touched, for every id.
        presenter.actionTask.set(null)
        with(presenter.viewStates) {
          // Pops only when the top is the matching type; any other state on top stays.
          if (isNotEmpty() && peek() is CameraPermissionViewState) {
            // the previous view state is not shown again here
            pop() as CameraPermissionViewState
          }
        }
      }
      // Unlike id 0, popping here re-shows whatever state is now on top.
      2 -> {
        presenter.floorPlanTask.set(null)
        with(presenter.viewStates) {
          var previousViewState: SeeWhoIsInViewState? = null
          if (isNotEmpty() && peek() is SeeWhoIsInViewState) {
            previousViewState = pop() as SeeWhoIsInViewState
          }
          if (null != previousViewState) {
            // Only reached after a pop, so the state below the removed one is shown.
            val viewState = peek()
            presenter.showViewState(viewState)
          }
        }
      }
      else -> {
        presenter.linkTask.set(null)
        with(presenter.viewStates) {
          var previousViewState: ShowWebUrlViewState? = null
          if (isNotEmpty() && peek() is ShowWebUrlViewState) {
            previousViewState = pop() as ShowWebUrlViewState
          }
          if (null != previousViewState) {
            val viewState = peek()
            presenter.showViewState(viewState)
          }
        }
      }
    }
  }
}

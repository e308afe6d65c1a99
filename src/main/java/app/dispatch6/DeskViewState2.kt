package app.dispatch6

/** Takes a value handed on at an index (DispatchRunnable kinds 0 and 1 post the call). */
interface DeskViewState2 {
    fun deliver(index: Int, payload: Any)
}

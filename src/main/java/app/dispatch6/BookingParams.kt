package app.dispatch6

/** Holds the receiver that DispatchRunnable kind 0 hands its value on to. */
class BookingParams(val delegate: DeskViewState2)

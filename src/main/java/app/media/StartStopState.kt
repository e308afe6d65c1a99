package app.media

/**
 * Holds whether its owner is between ON_START and ON_STOP; StartStopObserver keeps it current.
 */
interface StartStopState {
    var isStarted: Boolean
}

package app.security

/** The wrapped form of a raw state's value. */
class WrappedState(val value: Any?) : State

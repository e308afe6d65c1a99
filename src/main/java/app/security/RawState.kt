package app.security

/** A state as read, before it is wrapped. */
class RawState(val value: Any?) : State

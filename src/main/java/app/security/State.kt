package app.security

/** A stored state. */
interface State

package app.security

/** Marks a type that works on stored states. */
interface StateOperator

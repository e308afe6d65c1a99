package app.listeners

/** Marks a type that is told of results. */
interface ResultListener

package app.dispatch5

/**
 * A sub-state of a screen state: the part that one inner container of the screen shows. T names
 * the family of sub-states it belongs to; the screen renders the one it finds and leaves the
 * container as it is for any other.
 */
interface DiffDispatch<out T>

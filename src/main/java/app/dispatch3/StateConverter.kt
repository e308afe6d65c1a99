package app.dispatch3

import app.security.State

/** Turns one state into the state that is kept. */
interface StateConverter {
    fun convertState(state: State?): State?
}

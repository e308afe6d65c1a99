/*
 * Idle loading state holding an optional error, printed as Idle(error=...).
 */
package state

data class IdleState(val error: Throwable?) : LoadingState() {
    override fun toString(): String = "Idle(error=$error)"
}

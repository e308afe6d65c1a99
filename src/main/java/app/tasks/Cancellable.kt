package app.tasks

/**
 * A piece of work that can be called off: cancel marks it called off, release starts it again,
 * finish ends it unless it was called off.
 */
interface Cancellable {
    fun cancel()

    fun release()

    fun finish()
}

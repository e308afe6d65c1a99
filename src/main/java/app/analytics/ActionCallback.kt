package app.analytics

/**
 * Merged no-argument callbacks; [kind] picks the step. Kind 15: the room image viewer was
 * dismissed, which needs nothing more.
 */
class ActionCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}

package navigation

/**
 * A screen that handles the back button itself; true when it did.
 */
interface BackPressedHandler {
    fun handleBackPressed(): Boolean
}

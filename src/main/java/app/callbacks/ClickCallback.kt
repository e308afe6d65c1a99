package app.callbacks

/** A binding that handles the click of its own view. */
interface ClickCallback {
    fun onClick()
}

package app.cells

import app.cells.base.CellCallback

/**
 * A list's callback that its loading-failed row hands the retry click to.
 */
interface DefaultBookingEffects : CellCallback {
    fun onRetry()
}

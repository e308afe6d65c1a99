package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem

class LoadingFailedViewModel(
    val retryVisible: Boolean,
    val progressVisible: Boolean
) : BaseObservable(), CellItem {
    var context: Context? = null
    override val layoutId: Int
        get() = R.layout.loader
    /**
     * A retry row and a progress row differ in equality only through the retry flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val model = other as LoadingFailedViewModel
        // Only the retry flag takes part in equality
        return retryVisible == model.retryVisible
    }
    /**
     * Only the retry flag feeds the hash, matching equality.
     */
    override fun hashCode() = retryVisible.hashCode()
}

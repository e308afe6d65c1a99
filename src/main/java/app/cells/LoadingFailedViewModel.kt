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
     * Both flags feed the hash, e.g. true/false gives 31*1231+1237.
     */
    override fun hashCode() = 31 * retryVisible.hashCode() + progressVisible.hashCode()
}

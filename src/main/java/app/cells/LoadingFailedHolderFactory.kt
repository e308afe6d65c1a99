/*
 * Inflates the loader row and builds its LoadingFailedViewHolder. The callback is passed on as the
 * listener only when it is DefaultBookingEffects, otherwise null, and the RecyclerView's context
 * is passed as a separate argument.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.LoaderBinding

object LoadingFailedHolderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = LoaderBinding.inflate(LayoutInflater.from(recycleView.context), recycleView, false)
        val listener = callback as? DefaultBookingEffects
        val ctx = recycleView.context
        return LoadingFailedViewHolder(binding, listener, ctx)
    }
}

/*
 * Creates a DayCellViewHolder over a freshly inflated image button binding. The callback is passed
 * on as the navigator only when it is a BookingListNavigator, and as null for any other or missing
 * callback.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ImageButtonBinding

object DayCellFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = ImageButtonBinding.inflate(LayoutInflater.from(recycleView.context), recycleView, false)
        val navigator = callback as? BookingListNavigator
        return DayCellViewHolder(binding, navigator)
    }
}

/*
 * Inflates the linear list layout for the weekday header row and wraps it in a CellViewHolder; the
 * callback argument is not used.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.CellViewHolder
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.LinearListBinding

object WeekDaysHeaderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = LinearListBinding.inflate(LayoutInflater.from(recycleView.context), recycleView, false)
        return CellViewHolder(binding)
    }
}

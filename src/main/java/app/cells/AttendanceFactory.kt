/*
 * Builds the view holder for a check item row. It inflates the binding from the RecyclerView's
 * context without attaching it, and passes the callback on as the listener only when it is a
 * ChoiceListener, otherwise null.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.CheckItemBindingBase
import app.listeners.choice.ChoiceListener

object AttendanceFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = CheckItemBindingBase.inflate(LayoutInflater.from(recycleView.context), recycleView, false)
        val listener = callback as? ChoiceListener
        return AttendanceViewHolder(binding, listener)
    }
}

/*
 * Inflates the attendee status layout through a context themed with AppTheme and wraps the binding
 * in a plain CellViewHolder, ignoring the callback.
 */
package app.cells

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.booking.model.CellViewHolder
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ImageTextBinding2 as ImageTextBinding

object CellNorteVexAttendeeStatusFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        // The wrapper makes theme attributes in the layout resolve against AppTheme, whatever
        // theme the list's own context carries.
        val inflater = LayoutInflater.from(ContextThemeWrapper(recycleView.context, R.style.AppTheme))
        val binding = DataBindingUtil.inflate<ImageTextBinding>(inflater, R.layout.cell_team_day_attendee_status, recycleView, false)
        return CellViewHolder(binding)
    }

}

package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.TwoLineBinding
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.listeners.choice.ChoiceListener

object SectionHolderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = DataBindingUtil.inflate<TwoLineBinding>(
                inflater,
                R.layout.view_option,
                recycleView,
                false
        )
        // A callback that is not a ChoiceListener becomes null, so the holder is built without a
        // listener instead of throwing.
        return SectionViewHolder(binding, callback as? ChoiceListener)
    }

}

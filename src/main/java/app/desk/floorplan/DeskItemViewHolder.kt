/*
 * Keeps a desk item row's binding and the last values written into it, including the button's
 * accessibility description, so the adapter's binds can skip unchanged views. In init, both
 * clickable views are wired to DeskClickListener.
 */
package app.desk.floorplan

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion
import app.databinding.DeskItemBinding2
import app.model.Desk
import app.model.SampleData
import app.model.WSType2
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Location

class DeskItemViewHolder(val viewBinding: DeskItemBinding2, val deskCallback: DeskFragmentListener) :
  ViewRegion(viewBinding.root) {
  var selectedDesk: Desk? = null
  var wsType: WSType2? = null
  var labelText = ""
  var contentDescription: String = ""
  var attributesText = ""
  var actionVisibility = View.VISIBLE
  var actionEnabled = true
  var ribbonVisibility = View.VISIBLE
  var attributesVisibility = View.VISIBLE
  var subtitleText: String? = null
  var floorText: String = ""
  var location: Location? = null
  var user: Colleague = SampleData.emptyColleague

  init {
    viewBinding.actionButton.setOnClickListener(DeskClickListener(this, 0))
    viewBinding.attributesText.setOnClickListener(DeskClickListener(this, 1))
  }

  /**
   * Follows the same rule as the header: text is cached, visibility is recalculated on every call,
   * and blank or null text hides the subtitle.
   */
  fun setSubtitle(text: String?) {
    if (subtitleText != text) {
      subtitleText = text
      viewBinding.subtitleText.text = text
    }
    viewBinding.subtitleText.visibility = if (text == null || text.isBlank()) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }
}

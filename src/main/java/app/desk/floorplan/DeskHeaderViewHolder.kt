/*
 * Keeps a header row's binding and the last values the adapter wrote into it, so binds can skip
 * unchanged views. In init, the action button and attribute text each get a HeaderClickListener
 * tagged 0 or 1.
 */
package app.desk.floorplan

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion
import app.databinding.OptionItemBindingBase
import app.model.Desk
import app.model.SampleData
import app.model.WSType2
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Location

class DeskHeaderViewHolder(val viewBinding: OptionItemBindingBase, val deskCallback: DeskFragmentListener) :
  ViewRegion(viewBinding.root) {
  var selectedDesk: Desk? = null
  var wsType: WSType2? = null
  var labelText = ""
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
    viewBinding.actionButton.setOnClickListener(HeaderClickListener(this, 0))
    viewBinding.attributesText.setOnClickListener(HeaderClickListener(this, 1))
  }

  /**
   * Writes the text only when it differs from the cached value but always recomputes visibility:
   * null, empty or blank text hides the subtitle.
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

/*
 * Feeds a RecyclerView with desk rows, all built from one layout chosen by the constructor's
 * viewType. A viewType of 0 builds DeskHeaderViewHolder over the option layout, and 1 builds
 * DeskItemViewHolder over the desk layout. The desks live in items, which updateDesks replaces
 * together with the floor and workspace type. onBindViewHolder copies each desk's name,
 * attributes, best-match ribbon, bookability, floor label and favourite state onto the holder. It
 * compares each value with the one the holder last pushed, so a view is written only when its
 * value changes. Taps reach deskCallback through the holders' click listeners.
 */
package app.desk.floorplan

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.data.mapping.RecyclerAdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion
import app.databinding.DeskItemBinding2
import app.databinding.OptionItemBindingBase
import app.model.Desk
import app.model.SampleData
import app.model.WSType2
import com.ixrania.condeco.R
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import app.util.BindingAdapters
import app.util.setTextOrHide
import utils.FragmentUtils

class DeskAdapter(
    data: Collection<Desk>,
    private val user: Colleague,
    title: String,
    private var floor: Floor,
    private val colleagueDesk: Desk,
    private val colleague: Colleague,
    private var wsType: WSType2,
    private val deskCallback: DeskFragmentListener,
    private val viewType: Int) : RecyclerAdapterBase() {

  /**
   * Starts with room for DESKS_CACHE_SIZE entries and a copy of the given desks; the adapter
   * mutates this list in place.
   */
  val items = ArrayList<Desk>(DESKS_CACHE_SIZE).also {
    it.addAll(data)
  }
  /**
   * Holds the binding made by the latest onCreateViewHolder call; reading it before any holder is
   * created throws.
   */
  lateinit var viewBinding: ViewDataBinding

  /** A search of every floor (the placeholder floor, no id) names each desk's own floor, where the result gives its number. */
  private fun floorOf(desk: Desk): Floor =
    if (floor.id == SampleData.emptyFloor.id && desk.floorNum != Int.MIN_VALUE) floor.copy(name = "", floorNum = desk.floorNum) else floor

  /**
   * Clears and refills items in place, then swaps in the floor and workspace type that later binds
   * read for labels and floor names.
   */
  fun updateDesks(desks: Collection<Desk>,
                  title: String,
                  floor: Floor,
                  wsType: WSType2) {
    items.clear()
    items.addAll(desks)
    this.floor = floor
    this.wsType = wsType
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(viewGroup: RecyclerView, viewType: Int): ViewRegion {
    // The adapter's own view type decides the layout, not the requested one
    return when (this.viewType) {
      0 -> {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the button
        // text is set once here, not on every bind.
        val binding = DataBindingUtil.inflate<OptionItemBindingBase>(LayoutInflater.from(viewGroup.context),
            R.layout.option_item,
            viewGroup,
            false)
        viewBinding = binding
        binding.actionButton.setText(
          R.string.seats_book_action)
        DeskHeaderViewHolder(
          binding,
          deskCallback)
      }
      1 -> {
        val binding = DataBindingUtil.inflate<DeskItemBinding2>(LayoutInflater.from(viewGroup.context),
            R.layout.desk_item,
            viewGroup,
            false)
        viewBinding = binding
        binding.actionButton.setText(
          R.string.seats_book_action)
        DeskItemViewHolder(
          binding,
          deskCallback)
      }
      else -> DeskItemViewHolder(
          viewBinding as DeskItemBinding2,
          deskCallback)
    }
  }

  override fun onBindViewHolder(viewHolder: ViewRegion, position: Int) {
    // Positions past the end of items are ignored rather than throwing.
    if (items.size <= position) return
    when (viewType) {
      0 -> {
        (viewHolder as DeskHeaderViewHolder).apply {
          val context = viewHolder.itemView.context
          // The header label joins the adapter's workspace type name and the floor group's name
          // through the same format resource used for booking summaries.
          val label =
              context.getString(R.string.seats_booking_time_desk_title, this@DeskAdapter.wsType.name, floor.group.name)
          if (labelText != label) {
            labelText = label
            viewBinding.labelText.text = label
          }

          val desk = items[position]
          // Each cached field on the holder mirrors what its view shows, and comparing against it
          // skips redundant writes when a recycled holder is rebound. The visibility and enabled
          // caches start at VISIBLE and true, so a desk whose state matches those defaults causes
          // no view write.
          if (selectedDesk != desk) {
            selectedDesk = desk
            viewBinding.descriptionText.text = desk.name.orEmpty()
          }

          val attributesLabel = desk.attributes
              .joinToString(", ") { it.name }
          if (attributesText != attributesLabel) {
            attributesText = attributesLabel
            viewBinding.attributesText.text = attributesLabel
            viewBinding.attributesText.setTextOrHide(attributesLabel)
          }

          // wsType, user and location are only recorded on the holder; no view in this method
          // reads them.
          if (wsType != this@DeskAdapter.wsType) {
            wsType = this@DeskAdapter.wsType
          }

          // Compared by identity, so only the very instance passed as colleagueDesk, not an equal
          // copy, hides the book button and shows the favourite message with the colleague's name.
          if (colleagueDesk !== items[position]) {
            if (actionVisibility != View.VISIBLE) {
              actionVisibility = View.VISIBLE
              viewBinding.actionButton.visibility =
                View.VISIBLE
            }
            // An empty subtitle hides the subtitle view through setSubtitle's blank check.
            setSubtitle("")
          } else {
            if (actionVisibility != View.GONE) {
              actionVisibility = View.GONE
              viewBinding.actionButton.visibility =
                View.GONE
            }
            setSubtitle(context.getString(R.string.seats_favourite_message, colleague.name))
          }

          if (desk.isBestMatch) {
            if (ribbonVisibility != View.VISIBLE) {
              ribbonVisibility = View.VISIBLE
              viewBinding.hintText.visibility =
                View.VISIBLE
            }
          } else {
            if (ribbonVisibility != View.GONE) {
              ribbonVisibility = View.GONE
              viewBinding.hintText.visibility =
                View.GONE
            }
          }

          // The attribute text and its icon share one cached flag, so they are shown or hidden
          // together.
          if (desk.attributes.isNotEmpty()) {
            if (attributesVisibility != View.VISIBLE) {
              attributesVisibility = View.VISIBLE
              viewBinding.attributesText.visibility =
                View.VISIBLE
              viewBinding.optionIcon.visibility =
                View.VISIBLE
            }
          } else {
            if (attributesVisibility != View.GONE) {
              attributesVisibility = View.GONE
              viewBinding.attributesText.visibility =
                View.GONE
              viewBinding.optionIcon.visibility =
                View.GONE
            }
          }

          if (desk.isBookable) {
            if (actionEnabled != true) {
              actionEnabled = true
              viewBinding.actionButton.isEnabled =
                true
            }
          } else {
            if (actionEnabled != false) {
              actionEnabled = false
              viewBinding.actionButton.isEnabled =
                false
            }
          }

          if (this.user != this@DeskAdapter.user) {
            this.user = this@DeskAdapter.user
          }

          val floorName = BindingAdapters.floorLabel(floorOf(desk), context)
          if (floorText != floorName) {
            floorText = floorName
            viewBinding.valueText.text = floorName
          }

          if (location != floor.group.wsType.location) {
            location = floor.group.wsType.location
          }
        }
      }
      1 -> {
        (viewHolder as DeskItemViewHolder).apply {
          val context = viewHolder.itemView.context
          // Item rows show the desk name in the label view, so the cached label is just reset to
          // empty.
          if (labelText != "") {
            labelText = ""
          }

          val desk = items[position]
          if (selectedDesk != desk) {
            selectedDesk = desk
            viewBinding.labelText.text = desk.name.orEmpty()
          }

          val attributesLabel = desk.attributes
              .joinToString(", ") { it.name }
          if (attributesText != attributesLabel) {
            attributesText = attributesLabel
            viewBinding.attributesText.setTextOrHide(attributesLabel)
          }

          if (wsType != this@DeskAdapter.wsType) {
            wsType = this@DeskAdapter.wsType
          }

          if (colleagueDesk !== items[position]) {
            if (actionVisibility != View.VISIBLE) {
              actionVisibility = View.VISIBLE
              viewBinding.actionButton.visibility =
                View.VISIBLE
            }
            setSubtitle("")
          } else {
            if (actionVisibility != View.GONE) {
              actionVisibility = View.GONE
              viewBinding.actionButton.visibility =
                View.GONE
            }
            setSubtitle(context.getString(R.string.seats_favourite_message, colleague.name))
          }

          if (desk.isBestMatch) {
            if (ribbonVisibility != View.VISIBLE) {
              ribbonVisibility = View.VISIBLE
              viewBinding.ribbonView.visibility =
                View.VISIBLE
            }
          } else {
            if (ribbonVisibility != View.GONE) {
              ribbonVisibility = View.GONE
              viewBinding.ribbonView.visibility =
                View.GONE
            }
          }

          if (desk.attributes.isNotEmpty()) {
            if (attributesVisibility != View.VISIBLE) {
              attributesVisibility = View.VISIBLE
              viewBinding.attributesText.visibility =
                View.VISIBLE
              viewBinding.attributesIcon.visibility =
                View.VISIBLE
            }
          } else {
            if (attributesVisibility != View.GONE) {
              attributesVisibility = View.GONE
              viewBinding.attributesText.visibility =
                View.GONE
              viewBinding.attributesIcon.visibility =
                View.GONE
            }
          }

          if (desk.isBookable) {
            if (!actionEnabled) {
              actionEnabled = true
              viewBinding.actionButton.isEnabled =
                true
            }
          } else {
            if (actionEnabled) {
              actionEnabled = false
              viewBinding.actionButton.isEnabled =
                false
            }
          }

          if (this.user != this@DeskAdapter.user) {
            this.user = this@DeskAdapter.user
          }

          val floorName = BindingAdapters.floorLabel(floorOf(desk), context)
          if (floorText != floorName) {
            floorText = floorName
            viewBinding.floorText.text = floorName
          }

          if (location != floor.group.wsType.location) {
            location = floor.group.wsType.location
          }

          // Builds the button's accessibility text from the desk name, adding the best-match hint
          // when set. A best-match desk named A1 reads "A1, <hint>, <book action>", with the two
          // parts taken from string resources.
          val description = if (desk.isBestMatch) {
            "${desk.name}, ${context.getString(R.string.seats_desk_description_hint)}, ${context.getString(R.string.seats_book_action)}"
          } else "${desk.name}, ${context.getString(R.string.seats_book_action)}"

          if (contentDescription != description) {
            contentDescription = description
            viewBinding.actionButton.contentDescription = description
          }
        }
      }
    }
  }

  companion object {
    /**
     * Sets only the initial capacity of items; the list grows past it as needed.
     */
    private const val DESKS_CACHE_SIZE = 20
  }
}

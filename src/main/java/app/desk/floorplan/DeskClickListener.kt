/*
 * Handles taps on a desk item row. The button (position 0) forwards the row's current desk to the
 * callback, and the attribute text (any other position) forwards its attributes.
 */
package app.desk.floorplan

import android.view.View

class DeskClickListener(private val holder: DeskItemViewHolder, private val position: Int) :
  View.OnClickListener {
  override fun onClick(view: View) {
    when (position) {
      0 -> holder.selectedDesk?.let { desk ->
        (holder.deskCallback as DeskFragmentListener).forwardDesk(desk)
      }
      else -> {
        // Only when the attribute text wraps past one line.
        if (holder.viewBinding.attributesText.lineCount > 1) {
          holder.selectedDesk?.attributes?.let { attributes ->
            (holder.deskCallback as DeskFragmentListener).forwardAttributes(attributes)
          }
        }
      }
    }
  }
}

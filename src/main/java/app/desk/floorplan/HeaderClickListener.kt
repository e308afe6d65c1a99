/*
 * Routes taps on a header row to the callback: position 0 forwards the selected desk, and any
 * other position forwards its attributes with no line-count check.
 */
package app.desk.floorplan

import android.view.View

class HeaderClickListener(private val holder: DeskHeaderViewHolder, private val position: Int) :
  View.OnClickListener {
  override fun onClick(view: View) {
    when (position) {
      0 -> holder.selectedDesk?.let { desk ->
        (holder.deskCallback as DeskFragmentListener).forwardDesk(desk)
      }
      else -> {
        holder.selectedDesk?.attributes?.let { attributes ->
          (holder.deskCallback as DeskFragmentListener).forwardAttributes(attributes)
        }
      }
    }
  }
}

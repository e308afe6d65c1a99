package app.data.mapping

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Measures the children of [target], a layout manager, along one axis: kind 0 horizontally, any
 * other kind vertically. Start and end take in the child's decorations and margins.
 */
class BookingSchedulers(@JvmField val kind: Int, @JvmField val target: Any) {

    fun getStartWithMargin(child: View): Int {
        val manager = target as RecyclerView.LayoutManager
        val params = child.layoutParams as RecyclerView.LayoutParams
        return when (kind) {
            0 -> manager.getDecoratedLeft(child) - params.leftMargin
            else -> manager.getDecoratedTop(child) - params.topMargin
        }
    }

    fun getEndWithMargin(child: View): Int {
        val manager = target as RecyclerView.LayoutManager
        val params = child.layoutParams as RecyclerView.LayoutParams
        return when (kind) {
            0 -> manager.getDecoratedRight(child) + params.rightMargin
            else -> manager.getDecoratedBottom(child) + params.bottomMargin
        }
    }
}

package view.accessibility

import androidx.core.widget.NestedScrollView

/** Receives the scroll view of a screen once it is laid out. */
interface InitCallbacks {
    fun attachScrollView(view: NestedScrollView)
}

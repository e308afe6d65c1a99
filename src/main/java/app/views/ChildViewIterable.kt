package app.views

import android.view.View
import android.view.ViewGroup

/** The children of a ViewGroup in child order, as an Iterable. */
class ChildViewIterable(private val parent: ViewGroup) : Iterable<View> {
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        private var index = 0
        override fun hasNext(): Boolean = index < parent.childCount
        override fun next(): View = parent.getChildAt(index++) ?: throw NoSuchElementException()
    }
}

// Stand-in for ThirtyInch's TiLifecycleObserver (not served): told of each presenter state change, before and after the presenter's own callback.
package net.grandcentrix.thirtyinch

fun interface TiLifecycleObserver {
    fun onStateChanged(state: TiPresenter.State, completed: Boolean)
}

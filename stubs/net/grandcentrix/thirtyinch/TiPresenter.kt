// Stand-in for ThirtyInch's net.grandcentrix.thirtyinch.TiPresenter (not served): presenter whose view is attached and detached across the host's lifecycle.
package net.grandcentrix.thirtyinch

abstract class TiPresenter<V> {

    enum class State { INITIALIZED, VIEW_DETACHED, VIEW_ATTACHED, DESTROYED }

    var state: State = State.INITIALIZED
        private set

    /** The attached view, or null while none is attached. */
    var view: V? = null
        private set

    private val observers = mutableListOf<TiLifecycleObserver>()

    fun addLifecycleObserver(observer: TiLifecycleObserver): Removable {
        observers.add(observer)
        return Removable { observers.remove(observer) }
    }

    fun create() {
        if (state != State.INITIALIZED) return
        moveTo(State.VIEW_DETACHED) { onCreate() }
    }

    open fun attachView(view: V) {
        check(state != State.DESTROYED) { "presenter is destroyed" }
        if (state == State.INITIALIZED) create()
        if (this.view === view && state == State.VIEW_ATTACHED) return
        moveTo(State.VIEW_ATTACHED) { this.view = view }
    }

    open fun detachView() {
        if (state != State.VIEW_ATTACHED) return
        moveTo(State.VIEW_DETACHED) { view = null }
    }

    fun destroy() {
        if (state == State.DESTROYED) return
        if (state == State.VIEW_ATTACHED) detachView()
        moveTo(State.DESTROYED) { onDestroy() }
        observers.clear()
    }

    /** This presenter; hosts' callers reach it as presenter.get(). */
    fun get(): TiPresenter<V> = this

    protected open fun onCreate() {}

    protected open fun onDestroy() {}

    private inline fun moveTo(next: State, callback: () -> Unit) {
        state = next
        observers.toList().forEach { it.onStateChanged(next, false) }
        callback()
        observers.toList().forEach { it.onStateChanged(next, true) }
    }
}

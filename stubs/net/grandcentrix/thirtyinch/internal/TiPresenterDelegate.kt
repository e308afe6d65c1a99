// Stand-in for ThirtyInch's internal presenter delegate (not served): creates the host's presenter once and ties it to the host's lifecycle; a() is the shrunk getPresenter() that callers use.
package net.grandcentrix.thirtyinch.internal

import net.grandcentrix.thirtyinch.TiPresenter

class TiPresenterDelegate<P : TiPresenter<*>>(private val provider: () -> P, private val viewProvider: () -> Any?) {

    private var presenter: P? = null

    /** The presenter, created on first use. */
    fun a(): P = presenter ?: provider().also {
        presenter = it
        it.create()
    }

    @Suppress("UNCHECKED_CAST")
    fun attach() {
        (a() as TiPresenter<Any?>).attachView(viewProvider())
    }

    fun detach() {
        presenter?.detachView()
    }

    fun destroy() {
        presenter?.destroy()
        presenter = null
    }
}

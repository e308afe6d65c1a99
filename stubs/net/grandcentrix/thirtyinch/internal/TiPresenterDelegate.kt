// Stand-in for ThirtyInch's internal presenter delegate (not served): creates the host's presenter once, keeps it across configuration changes and destroys it when the host is gone for good; a() is the shrunk getPresenter() that callers use.
package net.grandcentrix.thirtyinch.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import net.grandcentrix.thirtyinch.TiPresenter

class TiPresenterDelegate<P : TiPresenter<*>>(
    private val owner: ViewModelStoreOwner,
    private val provider: () -> P,
    private val viewProvider: () -> Any?,
) {

    /** Outlives configuration changes; cleared when the host finishes. */
    class PresenterHolder : ViewModel() {
        var presenter: TiPresenter<*>? = null

        override fun onCleared() {
            presenter?.destroy()
        }
    }

    private val holder: PresenterHolder by lazy { ViewModelProvider(owner)[PresenterHolder::class.java] }

    /** The presenter, created on first use. */
    @Suppress("UNCHECKED_CAST")
    fun a(): P = holder.presenter as P? ?: provider().also {
        holder.presenter = it
        it.create()
    }

    fun getPresenter(): P = a()

    @Suppress("UNCHECKED_CAST")
    fun attach() {
        (a() as TiPresenter<Any?>).attachView(viewProvider())
    }

    fun detach() {
        holder.presenter?.detachView()
    }
}

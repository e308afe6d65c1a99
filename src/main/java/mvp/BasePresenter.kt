package mvp

import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.grandcentrix.thirtyinch.TiPresenter

/**
 * Base of the screens' presenters: the subscriptions of the presenter's life end when it is
 * destroyed, those made for an attached view end when the view detaches.
 */
abstract class BasePresenter<V> : TiPresenter<V>() {

    val disposables = CompositeDisposable()

    val viewDisposables = CompositeDisposable()

    /** Called once, when the presenter is created. */
    open fun onStart() {}

    override fun onCreate() {
        super.onCreate()
        onStart()
    }

    override fun detachView() {
        viewDisposables.clear()
        super.detachView()
    }

    override fun onDestroy() {
        viewDisposables.dispose()
        disposables.dispose()
        super.onDestroy()
    }
}

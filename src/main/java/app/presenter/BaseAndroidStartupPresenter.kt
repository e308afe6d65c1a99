package app.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.grandcentrix.thirtyinch.TiPresenter

/**
 * Base of the startup presenter: the subscriptions it starts live in disposables and end with the
 * presenter. kind tells the subclasses apart; the startup presenter passes 1.
 */
abstract class BaseAndroidStartupPresenter<V>(val kind: Int) : TiPresenter<V>() {

    val disposables = CompositeDisposable()

    val disposableHolder: CompositeDisposable
        get() = disposables

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}

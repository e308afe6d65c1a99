package com.ixrania.condeco.application

import android.os.Bundle
import io.reactivex.rxjava3.functions.Supplier
import mvp.MvpView
import mvp.Presenter
import net.grandcentrix.thirtyinch.TiFragment
import rx.DisposableBag

/**
 * Keeps mStateBundle across recreation and disposes subscriptions together with the view.
 */
abstract class TiFragmentBase<P : Presenter, V : MvpView> : TiFragment<P, V>() {

    /**
     * Bundle for use with storing state information in the Fragment.
     */
    protected lateinit var mStateBundle: Bundle

    protected val disposables by lazy { DisposableBag() }

    /** Creates this screen's presenter; ThirtyInch asks for it through providePresenter. */
    abstract fun createPresenter(): P

    final override fun providePresenter(): P = createPresenter()

    /** The presenter, as the screen's helpers reach it: presenterProvider.get(). */
    val presenterProvider = Supplier<P> { presenter }

    /** The view that the presenter renders to: this fragment. */
    open fun mvpView(): MvpView = this as MvpView

    /**
     * Final, so the bundle is always restored, or is empty when there is no saved state.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mStateBundle = savedInstanceState?.getBundle(KEY_STATE_BUNDLE) ?: Bundle()
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    /**
     * Final, so mStateBundle is always saved under KEY_STATE_BUNDLE.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY_STATE_BUNDLE, mStateBundle)

        super.onSaveInstanceState(outState)
    }

    private companion object {
        private const val KEY_STATE_BUNDLE = "state_bundle"
    }
}

// Stand-in for ThirtyInch's net.grandcentrix.thirtyinch.TiActivity (not served): creates its presenter and attaches itself as the view while started; the presenter outlives configuration changes and is destroyed when the activity is gone for good.
package net.grandcentrix.thirtyinch

import android.os.Bundle
import com.microsoft.intune.mam.client.support.v7.app.MAMAppCompatActivity
import net.grandcentrix.thirtyinch.internal.TiPresenterDelegate

abstract class TiActivity<P : TiPresenter<*>, V> : MAMAppCompatActivity() {

    /** Holds the presenter; f.a() is the presenter. */
    @JvmField
    val f = TiPresenterDelegate(this, { providePresenter() }, { this })

    /** The presenter's holder, as the app's helpers reach it. */
    val presenterDelegate: TiPresenterDelegate<P> get() = f

    val presenter: P
        get() = f.a()

    abstract fun providePresenter(): P

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        f.a()
    }

    override fun onStart() {
        super.onStart()
        f.attach()
    }

    override fun onStop() {
        f.detach()
        super.onStop()
    }
}

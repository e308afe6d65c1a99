// Stand-in for ThirtyInch's net.grandcentrix.thirtyinch.TiFragment (not served): creates its presenter and attaches itself as the view while started; the presenter outlives configuration changes and is destroyed when the fragment is gone for good.
package net.grandcentrix.thirtyinch

import android.os.Bundle
import androidx.fragment.app.Fragment
import net.grandcentrix.thirtyinch.internal.TiPresenterDelegate

abstract class TiFragment<P : TiPresenter<*>, V> : Fragment() {

    /** Holds the presenter; s.a() is the presenter. */
    @JvmField
    val s = TiPresenterDelegate(this, { providePresenter() }, { this })

    val presenter: P
        get() = s.a()

    abstract fun providePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        s.a()
    }

    override fun onStart() {
        super.onStart()
        s.attach()
    }

    override fun onStop() {
        s.detach()
        super.onStop()
    }
}

package io.reactivex.rxjava3.internal.operators.single

import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

/**
 * The app's Single operator that the shrinker moved into this package. Each subscriber is
 * wrapped in RxCallbackAdapter with [code]; code 1 runs the error consumer [A] before the error
 * goes downstream (doOnError).
 */
class e_2(@JvmField val source: SingleSource<*>, @JvmField val A: Any, @JvmField val code: Int) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        (source as SingleSource<Any>).subscribe(RxCallbackAdapter(this, observer as SingleObserver<Any>, code))
    }
}

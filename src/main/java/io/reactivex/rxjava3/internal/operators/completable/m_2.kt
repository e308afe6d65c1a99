package io.reactivex.rxjava3.internal.operators.completable

import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

/**
 * The app's Single operator that the shrinker moved into this package. Each subscriber is
 * wrapped in RxCallbackAdapter with [code]; an error becomes a success with the value that the
 * function [f0] makes of it, or with the fixed value [s] when there is no function (onErrorReturn).
 */
class m_2(@JvmField val code: Int, @JvmField val source: SingleSource<*>, @JvmField val f0: Any?, @JvmField val s: Any?) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        (source as SingleSource<Any>).subscribe(RxCallbackAdapter(this, observer as SingleObserver<Any>, code))
    }
}

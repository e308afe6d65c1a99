/*
 * Supplies a DisposableHolder that wraps the fragment's disposables value each time it is invoked;
 * every index, including any outside 0 to 2, builds the same holder.
 */
package com.ixrania.deskbooking.application.main

import rx.DisposableHolder
import kotlin.jvm.functions.Function0

class BookingsPresenterProvider(val fragment: FragmentBookingsList, val index: Int) : Function0<Any> {
override fun invoke(): Any {
    return when (index) {
        0 -> DisposableHolder(fragment.disposables.value)
        1 -> DisposableHolder(fragment.disposables.value)
        2 -> DisposableHolder(fragment.disposables.value)
        else -> DisposableHolder(fragment.disposables.value)
    }
}
}

/*
 * One object serves three callback roles: onSuccess hands the result straight to consumer, while
 * test and accept pass the item and consumer to a static helper picked by dispatchType. The code
 * is fixed at construction, so an instance always takes the same branch in each method. test and
 * accept switch on disjoint sets of codes. A code that a method does not list, such as 1 in both,
 * drops to that method's else helper.
 */
package com.ixrania.deskbooking.application.main

import sdk.pendo.io.PendoTouchDelegate
import sdk.pendo.io.actions.ActivationManager
import sdk.pendo.io.actions.GuidesManager
import tasks.OnSuccessListener

class ActionDispatcher(
    val dispatchType: Int,
    val consumer: (Any?) -> Any?,
) : OnSuccessListener<Any?>,
    sdk.pendo.io.o5.e_2<Any?>,
    sdk.pendo.io.o5.j_2<Any?> {

    override fun onSuccess(p0: Any?) {
        // The consumer's return value is discarded here.
        consumer(p0)
    }

    override fun test(p0: Any?): Boolean {
        // Codes 3, 5, 9 to 13, 15 and 17 to 20 each map to one helper, and the Boolean that helper
        // returns is passed back unchanged.
        return when (dispatchType) {
            3 -> sdk.pendo.io.a8.b_2.e(
                p0,
                consumer
            )

            5 -> sdk.pendo.io.a8.b_2.g(
                p0,
                consumer
            )

            9 -> GuidesManager.h(p0, consumer)
            10 -> GuidesManager.f(
                p0,
                consumer
            )

            11 -> GuidesManager.b(
                p0,
                consumer
            )

            12 -> GuidesManager.a(
                p0,
                consumer
            )

            13 -> sdk.pendo.io.o8.a_2.b(
                p0,
                consumer
            )

            15 -> sdk.pendo.io.o8.a_2.d(
                p0,
                consumer
            )

            17 -> sdk.pendo.io.p8.f_2.a(
                p0,
                consumer
            )

            18 -> sdk.pendo.io.p8.f_2.l(
                p0,
                consumer
            )

            19 -> sdk.pendo.io.p8.f_2.b(
                p0,
                consumer
            )

            20 -> sdk.pendo.io.q8.k_2.a_2.a(
                p0,
                consumer
            )

            else -> sdk.pendo.io.t8.b_2.b(
                p0,
                consumer
            )
        }
    }

    override fun accept(p0: Any?) {
        // Only codes 2, 4, 6, 7, 8, 14 and 16 are listed here, and when matches by value, so their
        // order does not matter.
        when (dispatchType) {
            2 -> PendoTouchDelegate.a(
                p0,
                consumer
            )

            4 -> sdk.pendo.io.a8.b_2.a(
                p0,
                consumer
            )

            8 -> ActivationManager.b(
                p0,
                consumer
            )

            6 -> sdk.pendo.io.a8.b_2.d(
                p0,
                consumer
            )

            7 -> ActivationManager.c(
                p0,
                consumer
            )

            14 -> sdk.pendo.io.o8.a_2.a(
                p0,
                consumer
            )

            16 -> sdk.pendo.io.o8.a_2.c(
                p0,
                consumer
            )

            else -> sdk.pendo.io.t8.b_2.a(
                p0,
                consumer
            )
        }
    }
}

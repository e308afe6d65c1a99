/*
 * Returns its input unchanged after a List cast; non-lists throw ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object GroupInfoPassThrough : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return t as List<*>
    }

}

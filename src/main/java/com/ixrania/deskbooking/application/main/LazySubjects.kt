package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Makes a presenter's subject on first use: kind 8 the subject its actions go through, kind 9 the
 * subject that holds the latest view state for the view that attaches.
 */
class LazySubjects(private val kind: Int) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            8 -> PublishSubject.create<Any>()
            else -> BehaviorSubject.create<Any>()
        }
}

/*
 * Supplies the same CompletableSubject as a CompletableSource on each get call. Every branch, else
 * included, returns subject, so kind never changes the result.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.subjects.CompletableSubject

class SubjectSupplier(val subject: CompletableSubject, val kind: Int) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        return when (kind) {
            0 -> {
                subject
            }
            1 -> {
                subject
            }
            2 -> {
                subject
            }
            3 -> {
                subject
            }
            4 -> {
                subject
            }
            else -> {
                subject
            }
        }
    }
}

/*
 * Pairs the items given at construction, which may be null, with each incoming user-record list,
 * which becomes the second value.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

class PairWithUserRecordsMapper(
    private val items: Collection<*>?,
    private val kind: Int,
) : Function<List<*>, Pair<Collection<*>?, List<*>>> {
    @Throws(Throwable::class)
    override fun apply(userRecords: List<*>): Pair<Collection<*>?, List<*>> {
        return when (this.kind) {
            0 -> Pair(this.items, userRecords)
            else -> Pair(this.items, userRecords)
        }
    }
}

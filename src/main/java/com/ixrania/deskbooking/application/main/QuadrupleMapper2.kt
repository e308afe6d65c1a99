/*
 * Turns a pair of floors and groups into a Quadruple of sorted floors, the groups and the two
 * constructor flags.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model
import app.support.CommonUtils
import io.reactivex.rxjava3.functions.Function

class QuadrupleMapper2(
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
) : Function<Pair<*, *>, Model.Quadruple<*, *, *, *>> {
    @Throws(Throwable::class)
    override fun apply(
        floorAndGroupPair: Pair<*, *>,
    ): Model.Quadruple<*, *, *, *> {
        // Floors must be non-null or the !! throws; groups may be null and pass through unsorted.
        val floors = floorAndGroupPair.component1() as List<*>?
        val groups = floorAndGroupPair.component2() as List<*>?
        return Model.Quadruple(
            CommonUtils.sortedWithComparator(29, floors!!),
            groups,
            this.firstFlag,
            this.secondFlag
        )
    }
}

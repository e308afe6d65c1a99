/*
 * Picks the first group of a list for RxJava mapping; an empty list makes the index access throw.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Group
import io.reactivex.rxjava3.functions.Function

object FirstGroupMapper : Function<List<Group>, Group> {

    private fun firstGroup(wsType: List<Group>): Group{
        return wsType[0]
    }
    override fun apply(wsType: List<Group>): Group = firstGroup(wsType)
}

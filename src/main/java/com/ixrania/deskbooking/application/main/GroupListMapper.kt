package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Group
import io.reactivex.rxjava3.functions.Function

/** Reads an emitted list as the groups it holds; anything that is not a group is left out. */
object GroupListMapper : Function<Any, List<Group>> {
    /** The mapper under the name Java-style callers use. */
    val INSTANCE: GroupListMapper get() = this

    override fun apply(groups: Any): List<Group> = (groups as List<*>).filterIsInstance<Group>()
}

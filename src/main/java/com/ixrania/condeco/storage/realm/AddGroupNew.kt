/*
 * Creates a group row pointing back to its workspace type and attaches it by adding it to that
 * type's group list. It returns the add result.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Group

class AddGroupNew(private val dbrWsType: DBRWsType, private val group: Group

) : () -> Any {

    override fun invoke(): Boolean {
        val dbrGroup = DBRGroup().apply {
            id = group.id
            name = group.name
            wsType = dbrWsType
        }
        return dbrWsType.groups.add(dbrGroup)
    }
}

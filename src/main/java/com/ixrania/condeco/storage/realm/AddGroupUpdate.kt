/*
 * Renames an existing group row and repoints its workspace type link at the given row.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Group

class AddGroupUpdate(
    private val dbrGroup: DBRGroup,
    private val group: Group,
    private val dbrWsType: DBRWsType

) : () -> Any {

    override fun invoke() {
        dbrGroup.apply {
            name = group.name
            wsType = dbrWsType
        }
    }
}

/*
 * Updates an existing workspace type's name and workplace value in place, leaving its id and
 * location link as stored.
 */
package com.ixrania.condeco.storage.realm

import model.WorkspaceType

class AddWsTypeUpdate(
    private val dbrWsType: DBRWsType,
    private val wsType: WorkspaceType

) : () -> Any {

    override fun invoke() {
        dbrWsType.apply {
            name = wsType.name
            workplace = wsType.workplace
        }
    }
}

/*
 * Creates a workspace type row linked back to its location and attaches it by adding it to that
 * location's list. It returns the add result.
 */
package com.ixrania.condeco.storage.realm

import model.WorkspaceType

class AddWsTypeNew(private val dbrLocation: DBRLocation, private val wsType: WorkspaceType

) : () -> Any {

    override fun invoke(): Boolean {

        val dbrWsType = DBRWsType().apply {
            id = wsType.id
            name = wsType.name
            workplace = wsType.workplace
            location = dbrLocation
        }

        return dbrLocation.wsTypes.add(dbrWsType)
    }
}

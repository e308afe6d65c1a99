/*
 * Deletes the given floor plans after first deleting each plan's coordinate objects, which would
 * otherwise stay stored once their plan is gone.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteFloorPlansAction(
    private val dbrFloorPlans: RealmResults<DBRFloorPlan>
) : () -> Any {

    override fun invoke() {
        dbrFloorPlans.map {
            it.coordinates.deleteAllFromRealm()
            it.coordinates.clear()
        }

        dbrFloorPlans.deleteAllFromRealm()
    }
}

/*
 * Deletes the given countries together with their whole tree of locations, workspace types, groups
 * and floors, including each group's settings.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteCountriesAction(
    private val dbrCountries: RealmResults<DBRCountry>
) : () -> Any {

    /**
     * Children are deleted first at each level. Realm does not cascade deletes, and once a parent
     * is deleted its lists can no longer be read to reach the children.
     */
    override fun invoke() {
        dbrCountries.map {
            it.locations.map {
                it.wsTypes.map {
                    it.groups.map {
                        it.floors.deleteAllFromRealm()
                        it.floors.clear()
                        it.groupSettings?.deleteFromRealm()
                    }
                    it.groups.deleteAllFromRealm()
                    it.groups.clear()
                }
                it.wsTypes.deleteAllFromRealm()
                it.wsTypes.clear()
            }
            it.locations.deleteAllFromRealm()
            it.locations.clear()
        }
        dbrCountries.deleteAllFromRealm()
    }
}

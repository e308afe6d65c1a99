/*
 * Deletes all restriction settings rows in the given results, and it must be invoked inside a
 * Realm write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteGroupSettingsWithRestrictionsAction(
    private val dbrGroupSettings: RealmResults<DBRGroupSettingsWithRestrictions>
) : () -> Any {

    override fun invoke() {
        dbrGroupSettings.deleteAllFromRealm()
    }
}

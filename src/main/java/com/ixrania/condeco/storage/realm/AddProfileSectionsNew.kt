/*
 * Builds a profile section row from the domain id and name and inserts it. The call needs an open
 * Realm write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import model.ProfileSection

class AddProfileSectionsNew(private val realm: Realm, private val profileSection: ProfileSection

) : () -> Any {

    override fun invoke() {
        DBRProfileSections().apply {
            id = profileSection.id
            name = profileSection.name
        }.run {
            realm.insert(this)
        }
    }
}

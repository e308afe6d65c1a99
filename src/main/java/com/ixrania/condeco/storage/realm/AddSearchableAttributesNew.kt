/*
 * Builds a searchable attribute row from one domain attribute, including its workspace type id,
 * and inserts it. Every field is set first because insert copies the row's state at the time of
 * the call.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import app.model.SearchableAttribute

class AddSearchableAttributesNew(
    private val realm: Realm,
    private val attributes: SearchableAttribute
) : () -> Any {

    override fun invoke() {
        DBRSearchableAttributes().apply {
            id = attributes.id
            fieldType = attributes.fieldType
            profileSectionID = attributes.profileSectionId
            label = attributes.label
            userDefaultAttribute = attributes.userDefaultAttribute
            wsTypeID = attributes.wsTypeId
        }.run {
            realm.insert(this)
        }
    }
}

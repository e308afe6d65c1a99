/*
 * Syncs the stored pre-selectable attributes with the given collection. Each attribute is looked
 * up by id and workspace type id, then updated if found or inserted if not. Afterwards every
 * stored row whose id is absent from the collection is deleted, and deleteAllFromRealm's boolean
 * is returned. All of this must run inside a write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import app.model.SearchableAttribute
import data.AndroidRealmRepository
import data.RealmQueryHelper

class AddPreSelectedAttributesQuery(
    private val attributes: Collection<SearchableAttribute>,
    private val realm: Realm,
    private val repository: AndroidRealmRepository
) : () -> Any {

    override fun invoke(): Any {
        attributes.map { attribute ->
            var dBRPreSelectableAttributes: DBRPreSelectableAttributes? = null

            val query = RealmQueryHelper.createQuery(
                realm,
                realm,
                DBRPreSelectableAttributes::class.java
            )
            // Both conditions must match, so the same id under another workspace type counts as a
            // different row.
            query.equalTo("id", attribute.id)
            query.equalTo("wsTypeID", attribute.wsTypeId)
            // also records the found row in the outer variable, and apply then writes straight
            // into that managed row.
            query.findFirst()?.also { dBRPreSelectableAttributes = it }?.apply {
                label = attribute.label
                fieldType = attribute.fieldType
                profileSectionID = attribute.profileSectionId
                userDefaultAttribute = attribute.userDefaultAttribute
            }

            // A null here means no row matched, so a new one is built with both key fields and
            // inserted.
            if (dBRPreSelectableAttributes == null) {
                dBRPreSelectableAttributes = DBRPreSelectableAttributes().apply {
                    id = attribute.id
                    wsTypeID = attribute.wsTypeId
                    fieldType = attribute.fieldType
                    profileSectionID = attribute.profileSectionId
                    label = attribute.label
                    userDefaultAttribute = attribute.userDefaultAttribute
                }
                realm.insert(dBRPreSelectableAttributes)
            }

            // Each attribute yields its id, which becomes part of the array of ids to keep.
            attribute.id

        }.toTypedArray()
            .run {
                // removes the stored attributes whose ids are not in the given collection
                return realm.where(DBRPreSelectableAttributes::class.java)
                    .apply {
                        // not negates the following in condition, so only ids outside the array
                        // are deleted. For example, with given ids 1 and 3 and stored ids 1, 2 and
                        // 3, only rows with id 2 are deleted, whatever their workspace type.
                        not()
                        `in`("id", this@run)
                    }
                    .findAll()
                    .deleteAllFromRealm()

            }

    }
}

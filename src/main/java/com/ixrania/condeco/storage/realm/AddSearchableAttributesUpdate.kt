/*
 * Overwrites the label, field type, profile section id and default flag of an existing searchable
 * attribute row. Its id and workspace type id stay as stored.
 */
package com.ixrania.condeco.storage.realm

import app.model.SearchableAttribute

class AddSearchableAttributesUpdate(
    private val dbrProfileSections: DBRSearchableAttributes,
    private val attributes: SearchableAttribute

) : () -> Any {

    override fun invoke() {
        dbrProfileSections.apply {
            label = attributes.label
            fieldType = attributes.fieldType
            profileSectionID = attributes.profileSectionId
            userDefaultAttribute = attributes.userDefaultAttribute
        }
    }
}

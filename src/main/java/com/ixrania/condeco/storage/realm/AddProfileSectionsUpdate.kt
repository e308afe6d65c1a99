/*
 * Renames an existing profile section row in place, keeping its id unchanged.
 */
package com.ixrania.condeco.storage.realm

import model.ProfileSection

class AddProfileSectionsUpdate(private val dbrProfileSections: DBRProfileSections, private val profileSection: ProfileSection

) : () -> Any {

    override fun invoke() {
        dbrProfileSections.apply {
            name = profileSection.name
        }
    }
}

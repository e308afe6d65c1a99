/*
 * Renames an existing country row in place. Its id and location list are left untouched.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Country

class AddCountryUpdate(
    private val dbrCountry: DBRCountry,
    private val country: Country

) : () -> Any {

    override fun invoke() {
        dbrCountry.apply {
            name = country.name
        }
    }
}

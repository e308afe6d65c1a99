/*
 * Inserts a new country row with the domain country's id and name. The call must run inside a
 * Realm write transaction.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Country
import io.realm.Realm

class AddCountryNew(private val realm: Realm, private val country: Country

) : () -> Any {

    override fun invoke() {
        val dbrCountry = DBRCountry().apply {
            id = country.id
            name = country.name
        }

        realm.insert(dbrCountry)
    }
}

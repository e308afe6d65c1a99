/*
 * Reads DBCountry rows like CountryDomainQuery but yields Country2 values that keep each id as its
 * stored text, so no id parsing can fail.
 */
package app.booking

import app.model.Country2
import com.ixrania.condeco.storage.realm.DBCountry
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object CountryListQuery : Function<Any, Any> {

    override fun apply(t: Any): List<Country2> {
        return (t as Realm).use { realm ->
            val query = realm.where(DBCountry::class.java)
            query.n("id")
            query.n("name")
            val result = query.g()
            // The early return leaves the use block, and use's finally still closes the realm.
            if (result.isEmpty()) {
                return listOf()
            }
            val countries = mutableListOf<Country2>()
            for (c in result) {
                countries.add(Country2(c.id, c.name))
            }

            countries
        }
    }

}

/*
 * Turns the DBCountry rows of a given Realm into a list of Country values and closes the realm
 * when done.
 */
package app.booking

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.storage.realm.DBCountry
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object CountryDomainQuery : Function<Any, Any> {

    override fun apply(t: Any): List<Country> {
        return (t as Realm).use { realm ->
            val query = realm.where(DBCountry::class.java)
            query.n("id")
            query.n("name")
            val result = query.g()
            // An empty result returns an empty list at once, and use still closes the realm.
            if (result.isEmpty()) {
                return listOf()
            }
            val countries = mutableListOf<Country>()
            for (c in result) {
                // Integer.parseInt needs each stored id to be decimal text, so "44" becomes 44,
                // and any other text throws NumberFormatException.
                countries.add(Country(Integer.parseInt(c.id), c.name))
            }

            countries
        }
    }

}

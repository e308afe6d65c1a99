/*
 * Queries all DBRCountry rows from the given Realm, runs RealmDeleteAction over them through
 * RealmTransactions.execute, returns them, and closes the Realm when apply ends.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRCountry
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object CountryLoader : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Realm).use { realm ->
        realm.where(DBRCountry::class.java).findAll().also {
            RealmTransactions.execute(realm, RealmDeleteAction(it, 3)::invoke)
        }
    }
}

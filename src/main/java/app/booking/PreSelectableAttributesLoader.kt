/*
 * Queries every DBRPreSelectableAttributes in the given Realm, runs RealmTask mode 8 on them
 * through RealmTransactions.execute, returns the results and closes the Realm.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRPreSelectableAttributes
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object PreSelectableAttributesLoader : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Realm).use { realm ->
        val results = realm.where(DBRPreSelectableAttributes::class.java).g()
        RealmTransactions.execute(realm, RealmTask(results, 8))
        results
    }
}

/*
 * Queries DBRSearchableAttributes rows from the given Realm, runs RealmTask code 0 on them through
 * RealmTransactions, then closes the realm and returns the rows.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRSearchableAttributes
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object SearchableAttributesQuery : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return (t as Realm).use {
            val raws = t.where(DBRSearchableAttributes::class.java).g()
            RealmTransactions.execute(it, RealmTask(raws, 0))
            raws
        }
    }

}

/*
 * Finds every DBRProfileSections record in the emitted Realm and returns
 * RealmTransactions.execute's result for RealmTask mode 9, closing the Realm afterwards.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRProfileSections
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object ProfileSectionsLoader2 : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val realm = input as Realm
        realm.use { instance ->
            val sections = instance.where(DBRProfileSections::class.java).findAll()
            return RealmTransactions.execute(instance, RealmTask(sections, 9))
        }
    }
}

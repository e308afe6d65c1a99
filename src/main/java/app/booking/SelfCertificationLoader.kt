/*
 * Finds every DBSelfCertificationContent item in the emitted Realm and returns
 * RealmTransactions.execute's result for RealmTask mode 10, closing the Realm afterwards.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBSelfCertificationContent
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object SelfCertificationLoader : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val realm = input as Realm
        realm.use { instance ->
            val items = instance.where(DBSelfCertificationContent::class.java).findAll()
            return RealmTransactions.execute(instance, RealmTask(items, 10))
        }
    }
}

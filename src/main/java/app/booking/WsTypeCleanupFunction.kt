/*
 * Runs RealmTask mode 12 over all stored DBWsType rows in one Realm transaction, and returns
 * whether it ran.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBWsType
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object WsTypeCleanupFunction : Function<Realm, Boolean> {

    override fun apply(realm: Realm): Boolean {
        return realm.use {
            val results = realm.where(DBWsType::class.java).findAll()

            // With no stored workspace types, the function returns false without opening a
            // transaction.
            if (results!!.isEmpty()) {
                return@use false
            }
            val transaction = RealmTask(results, 12)
            realm.beginTransaction()
            try {
                transaction.call()
                realm.commitTransaction()
            } catch (e: Exception) {
                // The rollback runs only while the transaction is still open, and the error is
                // then rethrown as a RepositoryException. Because the Realm is closed by use, it
                // is closed even on this path.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            true
        }
    }
}

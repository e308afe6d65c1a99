/*
 * Runs a RealmTask over all stored DBDefaultSettings inside a manual write transaction on the
 * given Realm, closes the Realm afterwards, and returns true once the commit succeeds.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBDefaultSettings
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object DefaultSettingsSaver : Function<Any, Any> {
    override fun apply(t: Any): Any {
        (t as Realm).use { realm ->
            val results = realm.where(DBDefaultSettings::class.java).findAll()
            val transaction = RealmTask(results, 2)
            realm.beginTransaction()
            try {
                transaction.call()
                realm.commitTransaction()
            } catch (e: Exception) {
                // Do not leave the realm in an open write transaction
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                // A failure in either the task or the commit is rethrown as a RepositoryException
                // that keeps the cause, and a null message is replaced by a fixed one.
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
        }
        return true
    }
}

/*
 * Returns false when the given Realm holds no DBCountry rows. Otherwise it runs a RealmTask of
 * type 1 over those rows in one write transaction and returns true. use closes the Realm on every
 * path, failures included.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBCountry
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object CountryPresenceChecker : Function<Any, Any> {
    override fun apply(realm: Any): Any {
        return (realm as Realm).use {
            realm.where(DBCountry::class.java).findAll().let {
                if (it.isEmpty()) false else {
                    val task = RealmTask(it, 1)
                    realm.beginTransaction()
                    try {
                        task.call()
                        realm.commitTransaction()
                    } catch (e: Exception) {
                        // On failure any open transaction is cancelled and the error is rethrown
                        // as RepositoryException.
                        if (realm.isInTransaction) {
                            realm.cancelTransaction()
                        }
                        throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                    }
                    true
                }
            }
        }
    }
}

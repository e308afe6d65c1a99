package app.booking

import com.ixrania.condeco.domain.RepositoryException
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmModel

/**
 * Deletes every stored row of [type] in one write transaction and closes the realm. Returns false,
 * without a transaction, when nothing is stored; failures come back as RepositoryException.
 */
open class RealmTableClearer<E : RealmModel>(private val type: Class<E>) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as Realm).use { realm ->
            val results = realm.where(type).findAll()
            if (results.isEmpty()) return false
            realm.beginTransaction()
            try {
                results.deleteAllFromRealm()
                realm.commitTransaction()
            } catch (e: Exception) {
                if (realm.isInTransaction) realm.cancelTransaction()
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            true
        }
    }
}

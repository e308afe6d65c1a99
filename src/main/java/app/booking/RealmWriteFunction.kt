package app.booking

import app.model.Floor2
import com.ixrania.condeco.storage.realm.DBFloor
import io.reactivex.rxjava3.functions.Function
import com.ixrania.condeco.domain.RepositoryException
import io.realm.Realm

/**
 * Deletes the stored floors that [floors] yields (kind 2: floors no longer in the login data) in
 * one transaction, and closes the Realm.
 */
class RealmWriteFunction(val floors: Iterator<*>, val kind: Int) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = realm.use {
        it.beginTransaction()
        try {
            floors.forEach { floor ->
                it.where(DBFloor::class.java).equalTo("id", (floor as Floor2).id).findFirst()?.deleteFromRealm()
            }
            it.commitTransaction()
        } catch (e: Exception) {
            if (it.isInTransaction) {
                it.cancelTransaction()
            }
            throw RepositoryException(e.message ?: "Realm transaction failed.", e)
        }
        true
    }
}

package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBRoom

import io.reactivex.rxjava3.functions.Function

import io.realm.Realm

/**
 * Runs the room task inside a transaction when rooms are stored.
 * Returns whether any rooms were found; the realm is closed afterwards.
 */
object RoomClearer : Function<Realm, Boolean> {
    override fun apply(realm: Realm): Boolean = realm.use {
        val results = realm.where(DBRoom::class.java).findAll()
        // With no stored rooms, this returns false without opening a transaction.
        if (results.isNotEmpty()) {
            val task = RealmTask(results, 10)
            realm.beginTransaction()
            try {
                task.call(); realm.commitTransaction()
            } catch (exception: Exception) {
                // The check keeps the cancel from throwing when no transaction is open. The
                // original exception is then wrapped in RepositoryException and rethrown.
                if (realm.isInTransaction) realm.cancelTransaction()
                throw RepositoryException(
                    exception.message ?: "Realm transaction failed.", exception
                )
            }
            true
        } else false
    }
}

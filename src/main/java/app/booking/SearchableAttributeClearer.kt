package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBSearchableAttribute

import io.reactivex.rxjava3.functions.Function

import io.realm.Realm

/**
 * Runs the searchable attribute task inside a transaction when attributes are stored.
 * Returns whether any were found; the realm is closed afterwards.
 */
object SearchableAttributeClearer : Function<Realm, Boolean> {
    override fun apply(realm: Realm): Boolean = realm.use {
        val results = realm.where(DBSearchableAttribute::class.java).findAll()
        // With no stored attributes, this returns false without opening a transaction.
        if (results.isNotEmpty()) {
            val task = RealmTask(results, 11)
            realm.beginTransaction()
            try { task.call(); realm.commitTransaction() } catch (exception: Exception) {
                // The check keeps the cancel from throwing when no transaction is open. The
                // original exception is then wrapped in RepositoryException and rethrown.
                if (realm.isInTransaction) realm.cancelTransaction()
                throw RepositoryException(exception.message ?: "Realm transaction failed.", exception)
            }
            true
        } else false
    }
}

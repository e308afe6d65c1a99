/*
 * Runs a write task over the single stored DBSystemSettings row inside a Realm transaction, and
 * reports whether it ran.
 */
package app.booking

import app.booking2.TaskCallable
import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBSystemSettings
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object SystemSettingsSyncFunction : Function<Realm, Boolean> {

    override fun apply(realm: Realm): Boolean {
        return realm.use {
            // If there is no settings row, the function returns false and no transaction is
            // started.
            val dbSystemSettings = it.where(DBSystemSettings::class.java).findFirst()
                ?: return@use false

            val transaction = TaskCallable(dbSystemSettings, 2)
            it.beginTransaction()
            try {
                transaction.call()
                it.commitTransaction()
            } catch (e: Exception) {
                // The rollback runs only if the transaction is still open, so a failure that
                // already ended it is not cancelled twice. The error is then rethrown as a
                // RepositoryException with a fallback message.
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }

            true
        }
    }
}

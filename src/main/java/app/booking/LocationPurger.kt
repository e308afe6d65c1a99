/*
 * Serves as an RxJava mapping function. It looks up every DBLocation in the emitted Realm and,
 * when any exist, runs RealmTask mode 5 over them inside one explicit transaction. A failure rolls
 * the transaction back and is rethrown as RepositoryException.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBLocation
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Runs a task over the stored locations inside a Realm transaction.
 * Returns false when there are no stored locations.
 */
object LocationPurger : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val realm = input as Realm
        // use closes the Realm on every exit, including the early false return and the rethrow.
        realm.use { instance ->
            val locations = instance.where(DBLocation::class.java).findAll()
            if (locations.isEmpty()) return false

            val deleteAll = RealmTask(locations, 5)
            instance.beginTransaction()
            try {
                deleteAll.call()
                instance.commitTransaction()
            } catch (exception: Exception) {
                // The rollback only runs when a transaction is still open, so it cannot replace
                // the original error.
                if (instance.isInTransaction) instance.cancelTransaction()
                throw RepositoryException(exception.message ?: "Realm transaction failed.", exception)
            }
        }
        return true
    }
}

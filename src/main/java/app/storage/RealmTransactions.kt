package app.storage

import com.ixrania.condeco.domain.RepositoryException
import io.realm.W_2
import java.util.concurrent.Callable

/**
 * Runs a task in one write transaction of the given Realm: committed when the task returns,
 * cancelled when it throws, the failure then reported as RepositoryException.
 */
object RealmTransactions {

    @JvmStatic
    fun <T> execute(realm: W_2, task: Callable<T>): T {
        realm.beginTransaction()
        return try {
            task.call().also { realm.commitTransaction() }
        } catch (e: Exception) {
            // Cancelling is only tried while the transaction is still open.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw RepositoryException(e.message ?: "Realm transaction failed.", e)
        }
    }

    @JvmStatic
    fun <T> execute(realm: W_2, task: () -> T): T = execute(realm, Callable { task() })
}

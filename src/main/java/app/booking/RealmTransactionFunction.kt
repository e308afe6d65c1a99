/*
 * Runs one write job on an opened Realm and returns its outcome: a list for kind 0, kind 2 and any
 * other kind, a Boolean for kind 1. Kinds 0, 2 and the rest run a SequenceListCallable in modes 0,
 * 1 and 2 between begin and commit. Kind 1 instead hands a GroupRealmTask to the shared
 * transaction helper. In every branch, use closes the Realm when the block ends, whether it
 * returns or throws.
 */
package app.booking

import app.storage.RealmTransactions as RealmTransaction
import com.ixrania.condeco.domain.RepositoryException
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Writes [items] inside a Realm transaction and closes the Realm afterwards. [kind] selects
 * the write; [owner] is the repository the writes are made for. A failed write is rolled
 * back and reported as a [RepositoryException].
 */
class RealmTransactionFunction(
    private val items: Collection<*>,
    private val owner: TeamRepository,
    private val kind: Int,
) : Function<Realm, Any> {

    override fun apply(realm: Realm): Any = when (kind) {
        0 -> realm.use {
            val transaction = SequenceListCallable(items, it, owner, 0)
            // The callable is built first, but its writes start only inside call, after the
            // transaction is open.
            it.beginTransaction()
            val result = try {
                val value = transaction.call()
                it.commitTransaction()
                value
            } catch (ex: Exception) {
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
                // The original exception stays attached as the cause; a null message is replaced
                // by fixed text.
                throw RepositoryException(ex.message ?: "Realm transaction failed.", ex)
            }
            // The cast runs after commit and outside the try, so a non-list result throws
            // ClassCastException with no rollback and no wrapping.
            result as List<*>
        }

        1 -> realm.use {
            RealmTransaction.execute(it, GroupRealmTask(2, items, it, owner)) as Boolean
        }

        2 -> realm.use {
            val transaction = SequenceListCallable(items, it, owner, 1)
            it.beginTransaction()
            val result = try {
                val value = transaction.call()
                it.commitTransaction()
                value
            } catch (ex: Exception) {
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
                throw RepositoryException(ex.message ?: "Realm transaction failed.", ex)
            }
            result as List<*>
        }

        else -> realm.use {
            val transaction = SequenceListCallable(items, it, owner, 2)
            it.beginTransaction()
            val result = try {
                val value = transaction.call()
                it.commitTransaction()
                value
            } catch (ex: Exception) {
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
                throw RepositoryException(ex.message ?: "Realm transaction failed.", ex)
            }
            result as List<*>
        }
    }
}

package colleague

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

/**
 * The find-colleagues search field's stream parts: which queries start a search, and where a
 * failure of the stream itself goes.
 */
object SyncCoordinator {

    /** A blank query starts no search, so the previous results stay. */
    @JvmField
    val queryFilter = Predicate<String> { it.isNotBlank() }

    @JvmField
    val errorConsumer = Consumer<Throwable> { logError("FindColleagues", "Search query stream failed.", it) }
}

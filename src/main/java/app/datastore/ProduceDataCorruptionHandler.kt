package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A generic [CorruptionHandler] which produces a fallback value by executing
 * the function [produceNewData].
 */
class ProduceDataCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * Calls produceNewData on every corruption and passes it the exception, so the fallback can
     * depend on the failure.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData.invoke(ex)
    }
}

package metrics

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/** The span a metrics report covers, in milliseconds. */
class TimeWindow(val startMs: Long, val endMs: Long)

/** How many events of one log source were dropped, and why. */
class DroppedCount(val count: Long, val reason: LogEventDropped.Reason)

/** The drop counts of one log source. */
class SourceMetrics(val logSource: String?, val dropped: List<Any?>)

/** The store's size in bytes against its limit. */
class StorageMetrics(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)

class GlobalMetrics(val storageMetrics: StorageMetrics?)

/** What the event store reports: the window, the drops by source, the store size and the app. */
class MetricsReport(val window: TimeWindow?, val sources: List<Any?>, val globalMetrics: GlobalMetrics?, val appNamespace: String?)

package metricsbuilders

/** The parts of a metrics report as they are gathered. */
class MetricsBuilder {
    var window: Any? = null
    val sources: MutableList<Any?> = ArrayList()
    var globalMetrics: Any? = null
    var appNamespace: Any? = null
}

package host

/** The screens' host that records which of their methods ran, for crash reports. */
interface ErrorTracker {
    fun trackMethod(methodName: String)
}

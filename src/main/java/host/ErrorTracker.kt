package host

/** The screens' host, told the name of a screen method whose request met an expired session. */
interface ErrorTracker {
    fun trackMethod(methodName: String)
}

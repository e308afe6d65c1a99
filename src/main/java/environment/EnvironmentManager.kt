package environment

/**
 * Holds the server environment the app talks to. It starts with no server; a stored server
 * address is applied at start through EnvironmentBuilder.switch.
 */
class EnvironmentManager private constructor() {

    @Volatile
    var serverUrl: String = ""
        internal set

    @Volatile
    var isInitialized: Boolean = false
        private set

    /**
     * Puts the manager in its empty state: no server chosen yet. A second call changes nothing.
     */
    @Synchronized
    fun initialize() {
        if (isInitialized) return
        serverUrl = ""
        isInitialized = true
    }

    companion object {
        private val shared by lazy { EnvironmentManager() }

        @JvmStatic
        fun getInstance(): EnvironmentManager = shared
    }
}

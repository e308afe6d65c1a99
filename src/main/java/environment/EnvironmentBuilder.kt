package environment

/**
 * Changes the environment of one EnvironmentManager. switch takes a server address with or
 * without its scheme; an address without one is taken as https.
 */
class EnvironmentBuilder(private val manager: EnvironmentManager) {

    fun switch(serverUrl: String) {
        check(manager.isInitialized) { "EnvironmentManager is not initialized" }
        val address = serverUrl.trim()
        manager.serverUrl = if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(address)) {
            address
        } else {
            "https://$address"
        }
    }
}

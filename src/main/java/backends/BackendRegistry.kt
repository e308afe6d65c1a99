package backends

/** The back ends events can be sent to, by transport name. */
class BackendRegistry(private val backends: Map<String, EventBackend>) {
    fun backendFor(name: String): EventBackend? = backends[name]
}

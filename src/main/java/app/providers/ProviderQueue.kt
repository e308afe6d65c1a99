package app.providers

import app.handlers.SwitchRunnable
import app.inject.ProviderValue

/**
 * A set of provided values: providers added before resolve() wait in pending; after it, each
 * added provider is resolved at once into ready (SwitchRunnable kind 15).
 */
class ProviderQueue {
    var ready: MutableSet<Any?>? = null
    val pending = HashSet<ProviderValue>()

    fun add(provider: ProviderValue) = SwitchRunnable(15, this, provider).run()

    @Synchronized
    fun resolve(): Set<Any?> {
        val values = ready ?: pending.mapTo(HashSet()) { it.get() }.also { ready = it }
        pending.clear()
        return values
    }
}

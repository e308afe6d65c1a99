package app.providers

import app.handlers.SwitchRunnable
import app.inject.ProviderCallback
import app.inject.ProviderValue

/**
 * A dependency provided later, once: until then get() gives null; provide() stores the provider
 * and tells the waiting callback (SwitchRunnable kind 14).
 */
class LazyProvider(@Volatile var callback: ProviderCallback?) : ProviderValue {
    @Volatile
    var value: ProviderValue = NOT_PROVIDED

    override fun get(): Any? = value.get()

    fun provide(provider: ProviderValue) = SwitchRunnable(14, this, provider).run()

    companion object {
        @JvmField
        val NOT_PROVIDED = ProviderValue { null }
    }
}

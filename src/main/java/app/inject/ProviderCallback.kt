package app.inject

/** Told once when a deferred dependency is provided. */
fun interface ProviderCallback {
    fun handle(provider: ProviderValue)
}

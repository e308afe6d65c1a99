package app.inject

/** Hands out a value when asked (a provided dependency). */
fun interface ProviderValue {
    fun get(): Any?
}

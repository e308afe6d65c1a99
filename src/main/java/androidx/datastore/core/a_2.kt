package androidx.datastore.core

/**
 * The app's corruption-handler contract that the shrinker moved into this package: b answers a
 * store that could not be read.
 */
interface a_2 {
    fun b(exception: CorruptionException): Any
}

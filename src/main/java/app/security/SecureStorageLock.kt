package app.security

/**
 * The lock held while the "secure" preferences that keep the wrapped database keys are read or
 * changed.
 */
object SecureStorageLock {
    @JvmField
    val lock = Any()
}

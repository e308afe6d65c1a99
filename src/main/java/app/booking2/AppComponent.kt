/*
 * Gives every caller the one Injector kept in a shared atomic reference, under several accessor
 * names.
 */
package app.booking2

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the Injector that the application creates at start-up (ReleaseApplication).
 */
object AppComponent {
    @JvmField
    val serviceReference = AtomicReference<Injector?>()

    /**
     * Throws IllegalStateException while the reference is still null.
     */
    @JvmStatic
    fun get(): Injector = checkNotNull(serviceReference.get()) { "The application has not set up its injector." }

    /**
     * Same Injector as get().
     */
    @JvmStatic
    fun getService(): Injector = get()

    @JvmStatic
    fun getInstance(): Injector = get()

    @JvmStatic
    fun instance(): Injector = get()

    @JvmStatic
    fun component(): Injector = get()
}

/*
 * Wraps the object pool so that acquire and release run under one private lock, one thread at a
 * time.
 */
package app.pool

import app.pool2.ObjectPool

class SynchronizedObjectPool(maxCapacity: Int) : ObjectPool(maxCapacity, 1) {
    private val lock = Any()

    override fun acquire() = synchronized(lock) { super.acquire() }

    override fun release(instance: Any) = synchronized(lock) { super.release(instance) }
}

/*
 * Keeps up to poolMaxSize reusable instances in a stack, where release pushes onto items at index
 * count and acquire pops from the top. The most recently released instance is therefore handed out
 * first. When checked is not 0, release first scans the pooled slots for the same reference and
 * throws if it is there.
 */
package app.pool2

import androidx.core.util.Pools.Pool

/**
 * Fixed-size object pool. In mode 1 releasing an instance that is already pooled throws.
 */
open class ObjectPool(poolMaxSize: Int, val checked: Int) : Pool<Any> {

    /**
     * Both branches reject a size of 0 or less, so items always has at least one slot.
     */
    init {
        if (checked == 1) {
            require(poolMaxSize > 0) { "The max pool size must be > 0" }
        } else {
            require(poolMaxSize > 0) { "The max pool size must be > 0" }
        }
    }

    /**
     * Slots 0 until count hold pooled instances, and slots from count upward are null.
     */
    val items: Array<Any?>
    var count: Int = 0

    override fun acquire(): Any? {
        when (checked) {
            0 -> {
                if (count > 0) {
                    // Pre-decrement: with count 3 this reads index 2 and leaves count at 2, and
                    // clearing the slot drops the pool's reference to the instance.
                    val lastPooledIndex = --count
                    val instance = items[lastPooledIndex]
                    items[lastPooledIndex] = null
                    return instance
                }
                return null
            }
            else -> {
                if (count > 0) {
                    val lastPooledIndex = --count
                    val instance = items[lastPooledIndex] as Any
                    items[lastPooledIndex] = null
                    return instance
                }
                return null
            }
        }
    }

    override fun release(instance: Any): Boolean {
        when (checked) {
            0 -> {
                // A full pool keeps nothing and returns false; for example, size 2 with count 2.
                if (count < items.size) {
                    items[count++] = instance
                    return true
                }
                return false
            }
            else -> {
                // The duplicate check runs before the capacity test, so releasing an already
                // pooled instance throws even when the pool is full.
                if (isInPool(instance)) {
                    throw IllegalStateException("Already in the pool!")
                }
                if (count < items.size) {
                    items[count++] = instance
                    return true
                }
                return false
            }
        }
    }

    /**
     * Compares by reference and scans only the count occupied slots.
     */
    private fun isInPool(instance: Any): Boolean {
        for (i in 0 until count) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * Runs after the first init block, so the array is allocated only once the size has been
     * validated.
     */
    init {
        items = arrayOfNulls<Any?>(poolMaxSize)
    }
}

package pool

import androidx.core.util.Pools.Pool

/**
 * Simple (non-synchronized) pool of objects.
 */
open class SimplePool(
    maxPoolSize: Int
) : Pool<Any> {
    private val items: Array<Any?>
    private var size = 0

    /**
     * Initializes a new pool.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    init {
        // A zero or negative size is rejected, because an empty backing array could never accept a
        // release.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    /**
     * The comparison uses identity, not equals. Two equal but distinct objects can both be pooled.
     * The scan is linear in the pooled count.
     */
    private operator fun contains(o: Any): Boolean {
        val size = size
        for (i in 0 until size) {
            if (items[i] === o) {
                return true
            }
        }
        return false
    }

    /**
     * The pool is last-in, first-out. The slot is cleared so the pool holds no reference to
     * handed-out objects. It returns null when empty.
     */
    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex]
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        // A double release throws IllegalStateException, and this check runs even when the pool is
        // full.
        check(!contains(instance)) { "Already in the pool!" }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}

package pool

/**
 * Synchronized (thread safe) implementation of [SimplePool]. All methods on this class are
 * synchronized and can be safely called from different threads.
 */
open class SynchronizedSimplePool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    /**
     * A private monitor, so code that synchronizes on the pool object itself never contends with
     * these calls.
     */
    private val lock = Any()
    override fun release(instance: Any): Boolean {
        // The duplicate check and the insertion run under one lock. Concurrent releases of the
        // same instance therefore cannot both succeed.
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }
}

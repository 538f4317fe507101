package app.eventbus;

import com.google.firebase.inject.Provider;

/*  LazyProvider
An implementation of a lazy provided value.
*/
public class LazyProvider implements Provider {

    /**
     * Set to null after the first computation so the wrapped Provider can be collected.
     */
    private volatile Provider provider;
    // Marks a value that has not been computed yet
    private volatile Object value = UNINITIALIZED;
    /**
     * A private sentinel, so a null result from provider.get() still counts as computed.
     */
    private static final Object UNINITIALIZED = new Object();

    public LazyProvider(Provider initializationContext) {
        provider = initializationContext;
    }

    @Override
    public Object get() {
        // Double-checked locking
        Object val = value;
        // The second read under the lock stops two racing threads from both calling
        // provider.get().
        if (val == UNINITIALIZED) synchronized (this) {
            val = value;
            if (val == UNINITIALIZED) {
                val = provider.get();
                this.value = val;
                this.provider = null;
            }
        }
        return val;
    }
}

package app.eventbus;

import converter.Converter;

/*  LazyProvider
An implementation of a lazy provided value.
*/
public class LazyProvider implements Converter {

    /**
     * Set to null after the first computation so the wrapped Converter can be collected.
     */
    private volatile Converter provider;
    // Marks a value that has not been computed yet
    private volatile Object value = UNINITIALIZED;
    /**
     * A private sentinel, so a null result from provider.get() still counts as computed.
     */
    private static final Object UNINITIALIZED = new Object();

    public LazyProvider(Converter initializationContext) {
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

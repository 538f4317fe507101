/*
 * Exposes one shared DispatcherProvider that hands out a fixed Dispatcher.
 */
package app.di;

import dispatch.Dispatcher;
import com.adyen.checkout.core.DispatcherProvider;

/**
 * Singleton whose scope is always DefaultDispatcher.INSTANCE.
 */
public final class Defaults implements DispatcherProvider {
    public static final Defaults INSTANCE = new Defaults();
    /**
     * Captured once at class initialization, so every getScope call returns this same object.
     */
    private static final Dispatcher SCOPE = DefaultDispatcher.INSTANCE;

    private Defaults() {}

    @Override
    public Dispatcher getScope() {
        return SCOPE;
    }
}

/*
 * Singleton Lifecycle2 whose onStart and onStop do nothing; the private constructor keeps INSTANCE
 * the only instance.
 */
package app.rx;

public final class EmptyLifecycleCallback implements Lifecycle2 {
    public static final EmptyLifecycleCallback INSTANCE = new EmptyLifecycleCallback();

    private EmptyLifecycleCallback() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}

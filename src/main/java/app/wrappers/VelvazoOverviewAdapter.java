package app.wrappers;

/**
 * Base of the wrappers around one value (ValueWrapper); api.ResponseHandler receives them.
 */
public abstract class VelvazoOverviewAdapter<T> {

    protected final T value;

    protected VelvazoOverviewAdapter(T value) {
        this.value = value;
    }
}

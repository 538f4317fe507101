package app.wrappers;

/**
 * Abstract base that only passes the wrapped value to the VelvazoOverviewAdapter
 * constructor.
 */
public abstract class ValueWrapper<T> extends VelvazoOverviewAdapter<T> {

    protected ValueWrapper(T wrapped) {
        super(wrapped);
    }


}

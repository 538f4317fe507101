package app.resources;

/**
 * Holder of a view resource id.
 */
public abstract class ViewIds {

    /**
     * Resource id of the {@code surfaceView} view.
     */
    public static final int resourceId = app.android.generated.R.id.surfaceView;
}

package app.resources;

/**
 * Holder of a layout resource id.
 */
public abstract class LayoutIds {

    /**
     * Resource id of the {@code activity_viewer} layout.
     */
    public static final int resourceId = app.android.generated.R.layout.activity_viewer;
}

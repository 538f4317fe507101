package app.resources;

/**
 * Holder of a string resource id.
 */
public abstract class StringIds {

    /**
     * Resource id of the {@code app_name} string.
     */
    public static final int resourceId = app.android.generated.R.string.app_name;
}

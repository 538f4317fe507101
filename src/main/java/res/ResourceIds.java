/*
 * Holds a single view resource id as a static constant.
 */
package res;

public abstract class ResourceIds {
    public static final int viewId;

    static {
        viewId = 2131363850;
    }
}

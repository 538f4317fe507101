package app.resources2;

/**
 * Abstract holder for resource id constants; it declares no instance state.
 */
public abstract class ResourceIds {
  // String resource id
  public static final int titleResId = 2131886189;
}

/*
 * Holds one compile-time integer layout id, which callers compile in.
 */
package resources;

public abstract class LayoutIds {

    public static final int layoutId = 2131558513;
}

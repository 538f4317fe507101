/*
 * Holds one compile-time integer text id, which callers compile in.
 */
package resources;

public abstract class TextIds {

    public static final int textId = 2131886587;
}

/*
 * Holds one compile-time integer id for error text, which callers compile in.
 */
package api;

public abstract class ErrorTextIds {

    public static final int errorMessageId = 2131886494;
}

/*
 * Abstract InnerHolderRoot subclass that declares no members of its own.
 */
package app.collect;

public abstract class InnerHolder extends InnerHolderRoot {
}

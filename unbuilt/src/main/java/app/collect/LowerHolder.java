/*
 * Abstract LowerHolderRoot subclass that declares no members of its own.
 */
package app.collect;

public abstract class LowerHolder extends LowerHolderRoot {
}

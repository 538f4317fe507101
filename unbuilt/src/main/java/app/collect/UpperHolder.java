/*
 * Abstract UpperHolderRoot subclass that declares no members of its own.
 */
package app.collect;

public abstract class UpperHolder extends UpperHolderRoot {
}

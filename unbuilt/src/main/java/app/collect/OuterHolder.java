/*
 * Abstract end of the chain OuterHolderRoot, OuterHolderBase, OuterHolderBridge; adds nothing.
 */
package app.collect;

public abstract class OuterHolder extends OuterHolderBridge {
}

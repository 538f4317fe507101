/*
 * Empty OuterHolderRoot subclass; OuterHolderBridge, then OuterHolder, build on it.
 */
package app.collect;

class OuterHolderBase extends OuterHolderRoot {
    public OuterHolderBase() {}
}

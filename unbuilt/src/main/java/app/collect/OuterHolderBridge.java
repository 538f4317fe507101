/*
 * Empty OuterHolderBase subclass and the direct parent of abstract OuterHolder.
 */
package app.collect;

class OuterHolderBridge extends OuterHolderBase {
    public OuterHolderBridge() {}
}

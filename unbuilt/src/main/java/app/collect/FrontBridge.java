/*
 * Empty FrontBridgeRoot subclass with only a public no-argument constructor.
 */
package app.collect;

class FrontBridge extends FrontBridgeRoot {
    public FrontBridge() {}
}

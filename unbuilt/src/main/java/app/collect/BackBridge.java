/*
 * Empty BackBridgeRoot subclass with only a public no-argument constructor.
 */
package app.collect;

class BackBridge extends BackBridgeRoot {
    public BackBridge() {}
}

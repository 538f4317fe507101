/*
 * Marker interface: a Producer that declares nothing of its own.
 */
package app.rx;

import app.functions.Producer;

public interface Cancellable extends Producer {
}

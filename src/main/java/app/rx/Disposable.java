/*
 * A Producer that can also report whether it has been disposed.
 */
package app.rx;

import app.functions.Producer;

public interface Disposable extends Producer {
    boolean isDisposed();
}

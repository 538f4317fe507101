/*
 * One operation that combines a value and a Producer into a result Object.
 */
package app.rx;

import app.functions.Producer;

public interface ResultTransformer {
    Object transform(Object value, Producer producer);
}

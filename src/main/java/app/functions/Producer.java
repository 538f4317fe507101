/*
 * No-argument function type: invoke produces an Object from no input.
 */
package app.functions;

import kotlin.Function;

public interface Producer extends Function {

    Object invoke();

}

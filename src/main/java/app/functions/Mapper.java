/*
 * One-argument function type: invoke maps a single Object to an Object.
 */
package app.functions;

import kotlin.Function;

public interface Mapper extends Function {

    Object invoke(Object input);

}

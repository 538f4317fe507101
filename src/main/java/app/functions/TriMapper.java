/*
 * Three-argument function type: invoke takes three Objects and returns an Object.
 */
package app.functions;

import kotlin.Function;

public interface TriMapper extends Function {

    Object invoke(Object input1, Object input2, Object input3);

}

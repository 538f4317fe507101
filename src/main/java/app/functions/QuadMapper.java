/*
 * Four-argument function type: invoke takes four Objects and returns an Object.
 */
package app.functions;

import kotlin.Function;

public interface QuadMapper extends Function {

    Object invoke(Object input1, Object input2, Object input3, Object input4);

}

/*
 * Two-argument function type: invoke takes two Objects and returns an Object.
 */
package app.functions;

import kotlin.Function;

public interface BiMapper extends Function {

    Object invoke(Object input1, Object input2);

}

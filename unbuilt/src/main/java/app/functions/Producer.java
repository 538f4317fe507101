package app.functions;

import base.Function;

/**
 * Zero-argument function. The result comes back as an untyped Object.
 */
public interface Producer extends Function {

    Object invoke();

}

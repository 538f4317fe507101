package app.functions;

import base.Function;

/**
 * Declares no method of its own beyond what Function provides.
 */
public interface SuspendAction3 extends Function {
}

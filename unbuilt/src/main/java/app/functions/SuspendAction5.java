package app.functions;

import base.Function;

/**
 * Declares no method of its own beyond what Function provides.
 */
public interface SuspendAction5 extends Function {
}

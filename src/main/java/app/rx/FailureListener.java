package app.rx;

import app.functions.Mapper;

/**
 * A Mapper subtype with no added members, returned by Dispatcher2.createListener.
 */
public interface FailureListener extends Mapper {
}

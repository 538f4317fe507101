package app.rx;

import app.functions.Mapper;

/**
 * A Mapper that can also test an Object and return a boolean.
 */
public interface ValuePredicate extends Mapper {
    boolean test(Object value);
}

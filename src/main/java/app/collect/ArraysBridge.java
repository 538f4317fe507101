/*
 * Wraps Arrays.asList to give a raw List view backed by the given array.
 */
package app.collect;

import java.util.Arrays;
import java.util.List;

abstract class ArraysBridge {
    static List asListOf(Object[] values) {
        return Arrays.asList(values);
    }
}

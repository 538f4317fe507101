/*
 * Declares a continuation-based map processing call taking two BiMapper functions.
 */
package mapping;

import app.functions.BiMapper;
import kotlin.coroutines.Continuation;

import java.util.Map;

public interface MapProcessor {
    Object processMap(Map map, BiMapper biMapper, BiMapper biMapper2, Continuation continuation);
}

/*
 * Declares continuation-based fetch-by-id, save-list and save-item operations.
 */
package suspend;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface SuspendRepository {
    Object fetchById(int i, Continuation continuation);

    Object saveAll(List list, Continuation continuation);

    Object saveItem(Object obj, Continuation continuation);
}

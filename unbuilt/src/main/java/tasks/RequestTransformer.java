/*
 * Declares turning data and a RequestContext into a RequestTask.
 */
package tasks;

import execution.RequestTask;

import scope.RequestContext;

public interface RequestTransformer {
    RequestTask transform(Object data, RequestContext context);
}

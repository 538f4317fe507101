/*
 * Joins EventSource and Scope into one type without adding members.
 */
package session;

import core.Scope;

import events.EventSource;

public interface CombinedEventSource extends EventSource, Scope {
}

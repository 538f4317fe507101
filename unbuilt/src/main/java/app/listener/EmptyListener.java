/*
 * Package-private listener declaring nothing beyond EventSource.Listener itself.
 */
package app.listener;

import events.EventSource;

class EmptyListener implements EventSource.Listener {

}

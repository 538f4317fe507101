/*
 * Carries one event's screen, name, substate and optional button metadata.
 */
package data.tracking

import analytics.ButtonMetaData

data class TrackEventRequestModel(val screenId: String?, val eventName: String?, val screenSubstate: Int, val buttonMetaData: ButtonMetaData? = null)

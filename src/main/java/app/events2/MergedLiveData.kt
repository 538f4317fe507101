/*
 * Republishes a Pair of both sources' current values whenever either source emits, so the side
 * that did not change may still be null.
 */
package app.events2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MergedLiveData(
    first: LiveData<*>,
    second: LiveData<*>
) : MediatorLiveData<Pair<*, *>>() {

    init {
        this.addSource(first) {
            value = it to second.value
        }
        this.addSource(second) {
            value = first.value to it
        }
    }
}

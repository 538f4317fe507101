package app.events2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MergedLiveData(
    first: LiveData<*>,
    second: LiveData<*>
) : MediatorLiveData<Pair<*, *>>() {

    /**
     * On each update, first's side is placed on the left of the pair and second's on the right.
     */
    init {
        this.addSource(first) {
            o(it to second.e())
        }
        this.addSource(second) {
            o(first.e() to it)
        }
    }
}

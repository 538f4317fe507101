/*
 * Filters insurers to those listing a country code and exposes whether the result is empty as a
 * string resource for the layout. proceed emits an event that the fragment passes on as loading.
 */
package app.insurers

import com.draretro.R
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.events2.Event
import com.draretro.data.model.Insurer

class InsurerListViewModel : ViewModel(), LifecycleObserver {

    val proceedEvent = MutableLiveData<Event<Unit>>()
    val emptyState = MutableLiveData(false)
    val emptyStateText: LiveData<Int> = emptyState.map {
        if (it) R.string.profile_insurer_search_failure
        else R.string.profile_insurer_search_success
    }

    fun proceed() {
        proceedEvent.value = Event(Unit)
    }

    fun filterInsurers(insurers: List<Insurer>?, country: String?) =
        if (insurers != null && country != null) {
            // For example, insurers with countriesIso [CH] and [DE], filtered for "CH", keep only
            // the first.
            val list = insurers.filter { it.countriesIso.contains(country) }
            // The empty flag changes only when both inputs are present, so a null input leaves it
            // unchanged.
            emptyState.value = list.isEmpty()
            list
        } else emptyList()
}

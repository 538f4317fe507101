/*
 * Drives an insurer search. The full list is placed in insurers, and each change to searchQuery
 * re-filters it by name. The filter also sets the two result flags as a side effect, and noResults
 * in turn chooses the header text. Because the map runs only when searchQuery changes, setting
 * insurers later does not refresh the results until the next query change.
 */
package com.draretro.ui.domains.onboarding.insurers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.draretro.R
import com.draretro.data.model.Insurer
import app.events2.Event

class InsurersSearchViewModel : ViewModel(), LifecycleObserver {

    val searchTrigger = MutableLiveData<Event<String>>()
    val hasResults = MutableLiveData(false)
    val noResults = MutableLiveData(false)
    val searchQuery = MutableLiveData<String>()
    val insurers = MutableLiveData<List<Insurer>>()
    /**
     * Queries shorter than 2 characters clear both flags and yield an empty list. For example, "a"
     * shows neither the results view nor the not-found state.
     */
    val filteredInsurers: LiveData<List<Insurer>> = searchQuery.map {
        if (it.length >= 2) {
            // Matching is a case-insensitive substring test, so "ax" matches a name like "Haxton".
            // If insurers has no value yet, the result is null and is treated as no results.
            val filteredSearchResults = insurers.value?.filterTo(mutableListOf()) { candidate ->
                candidate.name.contains(it, true)
            }
            if (filteredSearchResults.isNullOrEmpty()) {
                hasResults.value = false
                noResults.value = true
                emptyList()
            } else {
                hasResults.value = true
                noResults.value = false
                filteredSearchResults
            }
        } else {
            hasResults.value = false
            noResults.value = false
            emptyList()
        }
    }
    val headerTextResId: LiveData<Int> = noResults.map {
        if (it) R.string.onboarding_insurers_search_not_found else R.string.onboarding_insurers_select
    }

    fun submitSearch() {
        // A query that was never set is sent as an empty string, so observers always receive a
        // non-null value.
        searchTrigger.value = Event(searchQuery.value ?: "")
    }
}

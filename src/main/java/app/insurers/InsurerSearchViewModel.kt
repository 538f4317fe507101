/*
 * Filters the insurer list against typed text and exposes flags for the results and no-results
 * views. The filtered list is recomputed only when searchInput changes, not when insurers changes.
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

class InsurerSearchViewModel : ViewModel(), LifecycleObserver {
    val searchQuery = MutableLiveData<Event<String>>()
    val hasResults = MutableLiveData(false)
    val noResultsVisible = MutableLiveData(false)
    val searchInput = MutableLiveData<String>()
    val insurers = MutableLiveData<List<Insurer>>()

    /**
     * Input "a" is shorter than two characters, so it returns an empty list and clears both flags.
     * Input "ax" with no name containing it, ignoring case, returns an empty list with
     * noResultsVisible true. A null insurers list takes that same no-results branch.
     */
    val filteredInsurers = searchInput.map {
        if (it.length < 2) {
            hasResults.value = false
            noResultsVisible.value = false
            return@map emptyList()
        }
        return@map insurers.value
            ?.filter { insurer -> insurer.name.contains(it, ignoreCase = true) }
            ?.takeUnless(List<Insurer>::isEmpty)
            ?.apply {
                hasResults.value = true
                noResultsVisible.value = false
            }
            ?: run {
                hasResults.value = false
                noResultsVisible.value = true
                emptyList()
            }
    }
    /**
     * When no-results is hidden, the hint text resource is shown instead.
     */
    val noResultsText: LiveData<Int> = noResultsVisible.map {
        if (it) R.string.onboarding_no_results_found else R.string.onboarding_enter_insurance_name_hint
    }

    /**
     * A null input is sent as an empty string, so the event always carries a value.
     */
    fun updateSearchQuery() {
        searchQuery.value = Event(searchInput.value ?: "")
    }
}

/*
 * Holds the state of an insurer list: a one-shot refresh signal, and an empty flag that chooses
 * which message resource is shown. filterByCountry is the only code here that writes the flag. So
 * the message reflects the most recent filter call that had both a list and a country.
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

class InsurersListViewModel : ViewModel(), LifecycleObserver {

    val refreshEvent = MutableLiveData<Event<Unit>>()

    val isEmpty = MutableLiveData(false)
    /**
     * True maps to the "empty" message and false to the "no option to make claim" message. Before
     * any filtering, the default of false selects the second one.
     */
    val emptyTextResId: LiveData<Int> = isEmpty.map {
        if (it) R.string.onboarding_insurers_empty else R.string.onboarding_insurers_no_option_to_make_claim
    }

    fun requestRefresh() {
        refreshEvent.value = Event(Unit)
    }

    /**
     * Keeps every insurer whose countriesIso contains the country as an exact entry, in input
     * order. For example, "FR" keeps an insurer listing ["FR", "BE"] and drops one listing ["DE"].
     */
    fun filterByCountry(data: List<Insurer>?, country: String?): List<Insurer> {
        if (data != null && country != null) {
            val filteredByCountry = ArrayList<Insurer>()
            data.forEach {
                if (it.countriesIso.contains(country)) {
                    filteredByCountry.add(it)
                }
            }
            isEmpty.value = filteredByCountry.isEmpty()
            return filteredByCountry
        } else {
            // A null list or null country returns an empty list and leaves isEmpty unchanged, so
            // the earlier message stays on screen.
            return emptyList()
        }
    }
}

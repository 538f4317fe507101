/*
 * Loads the insurer list and the user's country when the observed lifecycle is created, and
 * publishes each result in its own LiveData. The two fetches run independently. Either one failing
 * emits errorEvent, so two failures emit two events. The @OnLifecycleEvent methods run only if
 * this object is added as an observer to a lifecycle, and both requests are cancelled on destroy.
 * trackScreenEvent forwards analytics events with a callback that ignores the result.
 */
package com.draretro.ui.domains.onboarding.insurers

import analytics.AnalyticsTracker as AnalyticsApi
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.draretro.data.model.Insurer
import app.country.SimCountryProvider as CountryFetcher
import app.events2.Event
import insurance.InsurersUseCase as InsurerFetcher
import javax.inject.Inject
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import usecase.NetworkResult.ApiRequest

class InsurersViewModel(
    app: Application
) :
    AndroidViewModel(app), LifecycleObserver {

    @Inject
    lateinit var analyticsApi: AnalyticsApi

    @Inject
    lateinit var fetchUserCountry: CountryFetcher

    @Inject
    lateinit var fetchInsurer: InsurerFetcher

    @Inject
    lateinit var trackEvent: TrackEventUseCase

    val isLoading = MutableLiveData<Boolean>()
    val showContent = MutableLiveData<Boolean>()
    val showEmpty = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    val insurerData = MutableLiveData<List<Insurer>>()
    val countryData = MutableLiveData<String>()

    /**
     * Both requests start together. Their results can arrive in either order, so a consumer cannot
     * assume insurerData is set before countryData.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        fetchInsurer.fetch(ApiRequest(), object : ApiCallback<InsurerFetcher.Response> {
            override fun onSuccess(response: InsurerFetcher.Response) {
                insurerData.value = response.insurers
            }

            override fun onError(error: ApiError) {
                errorEvent.value = Event(Unit)
            }

        })
        fetchUserCountry.fetch(ApiRequest(), object : ApiCallback<CountryFetcher.CountryResponse> {
            override fun onSuccess(response: CountryFetcher.CountryResponse) {
                countryData.value = response.country
            }

            override fun onError(error: ApiError) {
                errorEvent.value = Event(Unit)
            }

        })
    }

    /**
     * Cancels both use cases; this runs only if the lifecycle reaches ON_DESTROY while this object
     * is registered as its observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchInsurer.cancel()
        fetchUserCountry.cancel()
    }

    /**
     * Fire-and-forget: TrackEventCallback discards both success and error.
     */
    fun trackScreenEvent(screenId: String, eventName: String, value: Int) {
        trackEvent.track(
            TrackEventRequest(
                screenId,
                eventName,
                value
            ),
            TrackEventCallback()
        )
    }

}

/*
 * Holds onboarding state shared by the screens of one activity, using injected use cases. When an
 * observed lifecycle reaches ON_CREATE, it starts the insurer and country fetches. Their results
 * land in insurers and country, and either failure posts the same errorEvent. ON_DESTROY calls
 * cancel on both use cases. The lateinit fields must be injected before this object observes a
 * lifecycle or trackScreen is called, or access throws.
 */
package app.insurers

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.country.SimCountryProvider as CountryUseCase
import app.events2.Event
import com.draretro.data.model.Insurer
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import insurance.InsurersUseCase
import javax.inject.Inject

class OnboardingViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {
    @Inject
    lateinit var analyticsApi: AnalyticsTracker

    @Inject
    lateinit var fetchInsurer: InsurersUseCase

    @Inject
    lateinit var fetchUserCountry: CountryUseCase

    @Inject
    lateinit var trackEvent: TrackEventRepository

    val loading = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<String>>()
    val showError = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<Unit>>()

    val insurers = MutableLiveData<List<Insurer>>()
    val country = MutableLiveData<String>()

    /**
     * This runs only after the instance is added as an observer to a lifecycle; both fetches are
     * started at once and complete independently.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        fetchInsurer.fetchInsurers(UseCase.Destination(), object : UseCaseCallback<InsurersUseCase.InsurersSuccess> {
            override fun onSuccess(response: InsurersUseCase.InsurersSuccess) {
                insurers.value = response.insurers
            }

            override fun onError(error: ApiError) {
                // Both fetch failures set this single event, so observers cannot tell which
                // request failed.
                errorEvent.value = Event(Unit)
            }
        })
        fetchUserCountry.fetchCountry(CountryUseCase.CountryParams(), object : UseCaseCallback<CountryUseCase.SimCountry> {
            override fun onSuccess(response: CountryUseCase.SimCountry) {
                country.value = response.country
            }

            override fun onError(error: ApiError) {
                errorEvent.value = Event(Unit)
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Cancels the two use cases started in onCreate, pairing each fetch with its cancel.
        fetchInsurer.cancel()
        fetchUserCountry.cancel()
    }

    /**
     * Sends a tracking event. The NoOpCallback discards the result and any error, so callers never
     * learn whether it was delivered.
     */
    fun trackScreen(screenId: String, eventName: String, subState: Int) {
        trackEvent.sendEvent(
            TrackEventRequestModel(screenId, eventName, subState),
            NoOpCallback()
        )
    }

    /**
     * Both callbacks return Unit and ignore their argument.
     */
    private class NoOpCallback : UseCaseCallback<TrackEventRepository.Success> {
        override fun onSuccess(response: TrackEventRepository.Success) = Unit
        override fun onError(error: ApiError) = Unit
    }
}

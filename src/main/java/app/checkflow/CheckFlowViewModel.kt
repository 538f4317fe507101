/*
 * Fetches the user profile and turns the outcome into LiveData events that CheckFlowFragment
 * observes. The fragment calls loadProfileAndNavigate. The callback then emits loadingState plus
 * either showError or exactly one of four navigation events. An ON_DESTROY of the observed
 * lifecycle cancels the fetch.
 */
package app.checkflow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.analysis2.AnalysisPresenter
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.events2.Event
import app.profile.usecase.FetchUserProfileUseCase
import javax.inject.Inject

class CheckFlowViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    val navigateToCapture = MutableLiveData<Event<Unit>>()
    val finishWithSuccess = MutableLiveData<Event<Unit>>()
    val navigateToResult = MutableLiveData<Event<Unit>>()
    val navigateToReview = MutableLiveData<Event<Unit>>()
    val showError = MutableLiveData<Event<Unit>>()
    val loadingState = MutableLiveData<Event<Unit>>()

    @Inject
    lateinit var fetchProfile: FetchUserProfileUseCase

    @Inject
    lateinit var updateAnalysisUseCase: AnalysisPresenter

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchProfile.cancel()
    }

    fun loadProfileAndNavigate(manual: Boolean, folderId: Int) {

        fetchProfile.fetchUserProfile(UseCase.Destination(), object : UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult> {

            override fun onError(error: ApiError) {
                showError.value = Event(Unit)
                loadingState.value = Event(Unit)
            }

            override fun onSuccess(response: FetchUserProfileUseCase.FetchUserProfileResult) {
                // Set before the navigation event, so the fragment hides its loading indicator
                // before it reacts to the route.
                loadingState.value = Event(Unit)
                // Branches are checked in order, so manual is tested first. Manual true with
                // folderId -1 gives review, and manual true with folderId 5 gives result. Manual
                // false with -1 gives finishWithSuccess, and manual false with 5 gives capture.
                when {
                    manual && folderId == -1 -> navigateToReview.value = Event(Unit)
                    manual -> navigateToResult.value = Event(Unit)
                    folderId == -1 -> finishWithSuccess.value = Event(Unit)
                    else -> navigateToCapture.value = Event(Unit)
                }
            }
        })
    }
}

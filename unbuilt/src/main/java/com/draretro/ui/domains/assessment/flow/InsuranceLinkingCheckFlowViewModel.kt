/*
 * Refreshes the user profile after an insurance link or unlink attempt and reports the outcome
 * through LiveData events. submitInsuranceLinking starts the fetch; on success the requested
 * action and the result code pick one of four outcome events, and on failure errorState fires.
 * loadingState fires on both paths, and the fetch is cancelled when the observed lifecycle is
 * destroyed.
 */
package com.draretro.ui.domains.assessment.flow

import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import usecase.NetworkResult
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.events2.Event
import analysis.UpdateAnalysisUseCase
import app.profile.usecase.FetchProfileUseCase

class InsuranceLinkingCheckFlowViewModel(app: Application) : AndroidViewModel(app),
  LifecycleObserver {
    lateinit var fetchProfile: FetchProfileUseCase
    lateinit var updateAnalysisUseCase: UpdateAnalysisUseCase

    val unlinkFailedState = MutableLiveData<Event<Unit>>()
    val unlinkedState = MutableLiveData<Event<Unit>>()
    val linkFailedState = MutableLiveData<Event<Unit>>()
    val linkedState = MutableLiveData<Event<Unit>>()
    val errorState = MutableLiveData<Event<Unit>>()
    val loadingState = MutableLiveData<Event<Unit>>()

    /**
     * Runs only if this view model has been added as an observer of a lifecycle, and fetchProfile
     * must be assigned by then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchProfile.cancel()
    }

    fun submitInsuranceLinking(insuranceLinked: Boolean, insuranceCode: Int) {
        fetchProfile.execute(
          NetworkResult.ApiRequest(),
          object : ApiCallback<FetchProfileUseCase.FetchProfileResult> {
              override fun onSuccess(response: FetchProfileUseCase.FetchProfileResult) {
                  loadingState.value = Event(Unit)
                  // The fetched profile is not read; for example insuranceLinked true with
                  // RESULT_OK gives linkedState, while false with any other code gives
                  // unlinkFailedState.
                  if (insuranceLinked) {
                      if (insuranceCode == Activity.RESULT_OK) {
                          linkedState.value = Event(Unit)
                      } else {
                          linkFailedState.value = Event(Unit)
                      }
                  } else {
                      if (insuranceCode == Activity.RESULT_OK) {
                          unlinkedState.value = Event(Unit)
                      } else {
                          unlinkFailedState.value = Event(Unit)
                      }
                  }
              }

              // Unlike the success path, the failure event is posted before loadingState.
              override fun onError(error: ApiError) {
                  errorState.value = Event(Unit)
                  loadingState.value = Event(Unit)
              }
          }
        )
    }
}

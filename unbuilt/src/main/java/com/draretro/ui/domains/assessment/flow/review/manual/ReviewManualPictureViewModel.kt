/*
 * Holds the state of the manual-picture review step: it creates a manual analysis, fetches the
 * standard-check product and refreshes the profile, and reports each outcome as one
 * ManualReviewState value on a single LiveData. Dependencies are nullable properties assigned from
 * outside; an action whose use case is null does nothing and emits no state. fetchStandardCheck
 * must succeed before getSelectedAnalysisId returns a real id, and cancelRequests stops pending
 * work.
 */
package com.draretro.ui.domains.assessment.flow.review.manual

import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import usecase.NetworkResult
import app.card.CardService as ProductListFetcher
import app.product.Product
import picture.PictureRepository
import eltanix.CreateManualAnalysisUseCase
import eltanix.CreateParkedAnalysisUseCase as CancellableRequest
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.AuthenticationResponse
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureViewModel.ManualReviewState.*
import app.profile.usecase.FetchProfileUseCase

class ReviewManualPictureViewModel : ViewModel(), LifecycleObserver {

    var createManualAnalysisUseCase: CreateManualAnalysisUseCase? = null

    var standardCheckUseCase: ProductListFetcher? = null

    var authenticationResponse: AuthenticationResponse? = null

    var fetchProfileUseCase: FetchProfileUseCase? = null

    var selectedAnalysis: Product? = null
        private set

    var userPropertiesTracker: UserPropertiesTracker? = null

    var pictureRepository: PictureRepository? = null

    /**
     * All operations share this LiveData, so an observer that is not active sees only the latest
     * state, not each outcome.
     */
    private val mutableResult = MutableLiveData<ManualReviewState>()
    val result: MutableLiveData<ManualReviewState> = mutableResult

    sealed interface ManualReviewState {
        data class CreateManualAnalysisSuccess(val analysisId: Int) : ManualReviewState
        object CreateAnalysisFailed : ManualReviewState
        object StandardCheckSucceeded : ManualReviewState
        object StandardCheckFailed : ManualReviewState
        object ProfileIncomplete : ManualReviewState
        object ProfileComplete : ManualReviewState
        object FetchProfileFailed : ManualReviewState
    }

    var cancellableRequest: CancellableRequest? = null

    /**
     * Cancels analysis creation, the parked-analysis request and the product fetch; null
     * references are skipped through safe calls.
     */
    fun cancelRequests() {
        createManualAnalysisUseCase?.cancel()
        cancellableRequest?.cancel()
        standardCheckUseCase?.cancel()
    }

    fun createManualAnalysis(requestModel: CreateManualAnalysisUseCase.ManualAnalysisRequest) {
        createManualAnalysisUseCase?.execute(requestModel, object : ApiCallback<CreateManualAnalysisUseCase.ManualAnalysisResult> {
            override fun onError(error: ApiError) {
                mutableResult.value = CreateAnalysisFailed
            }
            override fun onSuccess(response: CreateManualAnalysisUseCase.ManualAnalysisResult) {
                // On success only the analysis id is kept, wrapped in CreateManualAnalysisSuccess.
                mutableResult.value =
                    CreateManualAnalysisSuccess(response.analysis.analysisId)
            }
        })
    }

    fun fetchStandardCheck() {
        standardCheckUseCase?.execute(ProductListFetcher.FetchProductListRequest(ProductListFetcher.ProductListType.STANDARD_CHECK),
          object : ApiCallback<ProductListFetcher.FetchProductListResponse> {
              override fun onSuccess(response: ProductListFetcher.FetchProductListResponse) {
                  // The first product of the standard-check list becomes the selection, so the
                  // list must be non-empty.
                  selectedAnalysis = response.products[0]
                  mutableResult.value = StandardCheckSucceeded
              }
              override fun onError(error: ApiError) {
                  mutableResult.value = StandardCheckFailed
              }
          })
    }

    /**
     * Returns the selected product's id, or an empty id before any standard-check fetch has
     * succeeded.
     */
    fun getSelectedAnalysisId() : String = selectedAnalysis?.run {
        return@run id
    } ?: ""

    /**
     * Comparing with true turns a missing tracker into false.
     */
    fun hasStandardCheck() : Boolean = userPropertiesTracker?.run {
        return@run hasStandardCheck()
    } == true

    fun isAuthenticationValid() = authenticationResponse?.run {
        return@run isValid()
    } ?: false

    /**
     * True only for a balance of exactly 0; a null response, profile or balance gives false, and
     * so does a balance of 3.
     */
    fun hasNoStandardCheckBalance() = (authenticationResponse?.profile?.standardCheckBalance == 0)

    fun fetchProfile() {
        fetchProfileUseCase?.execute(
          NetworkResult.ApiRequest(),
          object : ApiCallback<FetchProfileUseCase.FetchProfileResult> {
            // Only a known user with an incomplete health profile yields ProfileIncomplete; a null
            // response or user counts as complete.
            override fun onSuccess(response: FetchProfileUseCase.FetchProfileResult?) {
                val user = response?.user
                if (user != null && user.isHealthProfileComplete.not()) {
                    mutableResult.value = ProfileIncomplete
                } else {
                    mutableResult.value = ProfileComplete
                }
            }

            override fun onError(error: ApiError) {
                mutableResult.value = FetchProfileFailed
            }
        })
    }
}

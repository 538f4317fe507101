/*
 * Holds the state of a manual photo review: it loads a standard check product, checks whether the
 * user's health profile is complete and creates a manual analysis. Each request goes through a use
 * case that is injected into a public nullable field, and its callback posts one ManualReviewState
 * to the shared LiveData. A call does nothing while its use case is still null. The standard check
 * is kept in the standardCheck field once loaded, so its id and price are read from there
 * afterwards.
 */
package com.draretro.ui.domains.assessment.flow.review.manual

import eltanix.CreateManualAnalysisUseCase
import eltanix.CreateParkedAnalysisUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.billing.dropin.PaymentMethodsUseCase
import app.profile.usecase.FetchUserProfileUseCase
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.AuthenticationResponse
import app.product.Product as Product2
import app.card.CardService

class ManualReviewViewModel : ViewModel(), LifecycleObserver {

    /**
     * Each request maps to a success or an error state, so an observer can tell which call
     * finished from the state alone.
     */
    sealed interface ManualReviewState {
        object StandardCheckSuccess : ManualReviewState
        object StandardCheckError : ManualReviewState
        object ProfileComplete : ManualReviewState
        object ProfileIncomplete : ManualReviewState
        object FetchProfileError : ManualReviewState
        object CreateManualAnalysisError : ManualReviewState
        data class CreateManualAnalysisSuccess(val analysisId: Int) : ManualReviewState
    }

    private val _state = MutableLiveData<ManualReviewState>()
    /**
     * Exposes the same MutableLiveData object as _state, not a read-only copy.
     */
    val state: MutableLiveData<ManualReviewState> = _state

    /**
     * Only a successful requestStandardCheck sets this, so the id and price getters return empty
     * strings until then.
     */
    var standardCheck: Product2? = null
        private set

    /**
     * These dependencies start as null and are set from outside; each method skips its work
     * quietly while its dependency is missing.
     */
    var authenticationResponse: AuthenticationResponse? = null
    var standardCheckUseCase: CardService? = null
    var fetchProfileUseCase: FetchUserProfileUseCase? = null
    var createManualAnalysisUseCase: CreateManualAnalysisUseCase? = null
    var analysisTracker: PaymentMethodsUseCase? = null
    var cancelUseCase: CreateParkedAnalysisUseCase? = null
    var userPropertiesTracker: UserPropertiesTracker? = null

    fun requestStandardCheck() {
        standardCheckUseCase?.check(
            CardService.CheckRequest(CardService.CheckType.STANDARD_CHECK),
            object : UseCaseCallback<CardService.CheckResponse> {
                override fun onError(error: ApiError) {
                    _state.value = ManualReviewState.StandardCheckError
                }

                // Keeps only the first product of the response as the standard check and posts
                // success after storing it, so observers can read the getters at once.
                override fun onSuccess(response: CardService.CheckResponse) {
                    standardCheck = response.products[0]
                    _state.value = ManualReviewState.StandardCheckSuccess
                }
            }
        )
    }

    /**
     * Returns false when no authentication response has been set.
     */
    fun isAuthenticationValid(): Boolean {
        return authenticationResponse?.isValid ?: false
    }

    fun fetchProfile() {
        fetchProfileUseCase?.fetchUserProfile(
            UseCase.Destination(),
            object : UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult?> {
                override fun onError(error: ApiError) {
                    _state.value = ManualReviewState.FetchProfileError
                }

                // For example, a null result, a null profile or a null completeness flag all fail
                // the != false test's opposite and post ProfileComplete.
                override fun onSuccess(response: FetchUserProfileUseCase.FetchUserProfileResult?) {
                    // Only a loaded user with an incomplete health profile counts as incomplete
                    if (response?.profile?.isHealthProfileComplete != false) {
                        _state.value = ManualReviewState.ProfileComplete
                    } else {
                        _state.value = ManualReviewState.ProfileIncomplete
                    }
                }
            }
        )
    }

    fun createManualAnalysis(requestModel: CreateManualAnalysisUseCase.ManualAnalysisRequest) {
        createManualAnalysisUseCase?.execute(
            requestModel,
            object : UseCaseCallback<CreateManualAnalysisUseCase.ManualAnalysisResult> {
                override fun onError(error: ApiError) {
                    _state.value = ManualReviewState.CreateManualAnalysisError
                }

                override fun onSuccess(response: CreateManualAnalysisUseCase.ManualAnalysisResult) {
                    // Only the new analysis's id goes into the state; the rest of the result is
                    // dropped.
                    _state.value = ManualReviewState.CreateManualAnalysisSuccess(response.analysis.analysisId)
                }
            }
        )
    }

   fun getStandardCheckId(): String = standardCheck?.id ?: ""

    /**
     * The loaded standard check's price as shown to the user; empty until it has been loaded.
     */
    fun getStandardCheckPrice(): String = standardCheck?.formattedPrice ?: ""

    /**
     * Returns false when no tracker has been injected.
     */
    fun isStandardCheckAvailable(): Boolean = userPropertiesTracker?.hasStandardCheck() ?: false

    fun hasNoStandardCheckBalance(): Boolean {
        // True only for a balance of exactly 0; a missing response, profile or balance gives
        // false.
        return authenticationResponse?.profile?.standardCheckBalance == 0
    }

    fun cancelRequests() {
        // Cancels whichever of these three use cases were injected.
        createManualAnalysisUseCase?.cancel()
        cancelUseCase?.cancel()
        standardCheckUseCase?.cancel()
    }
}

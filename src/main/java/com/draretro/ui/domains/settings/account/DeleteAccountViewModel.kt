/*
 * Sends an account-deletion request with a reason and reports the outcome through LiveData the
 * screen observes. One event holder fires on success and the other on failure, while loading and
 * errorMessage carry view state that the screen sets. The confirmed value sent with the request
 * depends on the last setLoading call.
 */
package com.draretro.ui.domains.settings.account

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import androidx.lifecycle.MutableLiveData
import com.draretro.ui.base.BaseViewModel
import app.events2.Event
import app.profile.usecase.DeleteAccountUseCase as DeleteAccountService

class DeleteAccountViewModel : BaseViewModel() {

    lateinit var deleteAccount: DeleteAccountService

    val deleteFailure = MutableLiveData<Event<Unit>>()
    val deleteSuccess = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }

    /**
     * Sends the current confirmed value. The callbacks only set the success or failure events and
     * never touch loading, so the screen has to reset loading through setLoading.
     */
    fun deleteAccount(deleteReason: String) {
        deleteAccount.deleteAccount(DeleteAccountService.DeleteAccountRequest(deleteReason, confirmed),
            object : ApiCallback<DeleteAccountService.DeleteAccountSuccess> {
                override fun onSuccess(response: DeleteAccountService.DeleteAccountSuccess?) {
                    deleteSuccess.value = Event(Unit)
                }

                override fun onError(error: ApiError?) {
                    deleteFailure.value = Event(Unit)
                }
            })
    }

    private var confirmed = true

    /**
     * confirmed is kept as the inverse of loading: after setLoading(true) the next request sends
     * confirmed=false, and after setLoading(false) it sends true and errorMessage is reset.
     */
    fun setLoading(isLoading: Boolean) {
        confirmed = !isLoading
        loading.value = isLoading
        if (!isLoading) errorMessage.value = ""
    }
}

/*
 * Downloads the insurer list as JSON from a fixed URL through the inherited fetchJson. The JSON is
 * parsed into an Insurer array, and the callback gets either that list or an ApiError.
 */
package insurance

import app.auth.ApiError
import app.auth.JsonFetcher
import app.auth.UseCase
import app.auth.UseCaseCallback

import com.draretro.data.model.Insurer
import com.draretro.data.network.NetworkApiProviderObserver

class InsurersUseCase : JsonFetcher() {

    class InsurersSuccess(val insurers: List<Insurer>) : UseCase.ApiSuccess

    companion object {
        private const val URL_INSURERS_LIST = "https://cdn.example/B2B/insurers.json"
    }


    fun fetchInsurers(destination: UseCase.Destination?, callback: UseCaseCallback<InsurersSuccess>) {
        fetchJson(
            URL_INSURERS_LIST,
            Array<Insurer>::class.java,
            object : NetworkApiProviderObserver<Array<Insurer>> {
                override fun onSuccess(response: Array<Insurer>) {
                    // The parsed array is copied into a List to build InsurersSuccess.
                    callback.onSuccess(InsurersSuccess(response.toList()))
                }

                override fun onFailure(throwable: Throwable, statusCode: Int) {
                    // The status code from the fetch is passed on unchanged with the throwable.
                    callback.onError(ApiError(throwable, statusCode))
                }
            }
        )
    }
}

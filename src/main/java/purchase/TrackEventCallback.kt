/*
 * Callback for tracking requests that discards both success and error results.
 */
package purchase

import app.auth.ApiError
import app.auth.UseCaseCallback
import data.tracking.TrackEventRepository

class TrackEventCallback : UseCaseCallback<TrackEventRepository.Success> {

    override fun onError(result: ApiError) {
        // Ignored
    }

    override fun onSuccess(result: TrackEventRepository.Success) {
        // Ignored
    }
}

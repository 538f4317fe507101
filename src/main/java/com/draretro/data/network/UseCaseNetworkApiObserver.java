/*
 * Turns network failures into ApiError reports delivered to a UseCaseCallback.
 */
package com.draretro.data.network;

import app.auth.ApiError;
import app.auth.UseCaseCallback;

public abstract class UseCaseNetworkApiObserver<T> implements NetworkApiProviderObserver<T> {

    private final UseCaseCallback callback;

    public UseCaseNetworkApiObserver(UseCaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final Throwable throwable, int statusCode) {
        // A status code of -2 ends here without reaching the callback.
        if (statusCode == -2) {
            return;
        }
        // A null callback is allowed, and the failure is then dropped.
        if (callback != null) {
            ApiError apiError = new ApiError(throwable, statusCode);
            callback.onError(apiError);
        }
    }
}

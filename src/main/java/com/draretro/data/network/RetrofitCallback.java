package com.draretro.data.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a Retrofit result to a NetworkApiProviderObserver: a 2xx response gives onSuccess with its
 * body (null when there is none); any other status gives onFailure with an HttpException and that
 * status. A call that never got a response gives onFailure with status 0 (no connection,
 * unreadable body, ...), unless it was cancelled: the screen that cancels it has gone, so a
 * cancelled call reaches no observer.
 */
public class RetrofitCallback<T> implements Callback<T> {

    public static final int STATUS_NO_RESPONSE = 0;

    private final NetworkApiProviderObserver<T> observer;

    public RetrofitCallback(NetworkApiProviderObserver<T> observer) {
        this.observer = observer;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            observer.onSuccess(response.body());
        } else {
            observer.onFailure(new HttpException(response), response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) {
            observer.onFailure(t, STATUS_NO_RESPONSE);
        }
    }
}

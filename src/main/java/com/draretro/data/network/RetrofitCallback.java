package com.draretro.data.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a Retrofit result to a NetworkApiProviderObserver: a 2xx response gives onSuccess with its
 * body (null when there is none); any other status gives onFailure with an HttpException and that
 * status, whose message is the server's error body (the screens read its JSON codes from it). A call that never got a response gives onFailure with status 0 (no connection,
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
            observer.onFailure(new ServerError(response), response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) {
            observer.onFailure(t, STATUS_NO_RESPONSE);
        }
    }

    /** An HttpException whose message is the error body, or Retrofit's "HTTP code reason" when there is none. */
    static final class ServerError extends HttpException {
        private final String body;

        ServerError(Response<?> response) {
            super(response);
            String text = null;
            try {
                // Retrofit buffers the error body, so reading it here takes no network time.
                if (response.errorBody() != null) text = response.errorBody().string();
            } catch (java.io.IOException ignored) {
            }
            body = text;
        }

        @Override
        public String getMessage() {
            return body == null || body.isEmpty() ? super.getMessage() : body;
        }
    }
}

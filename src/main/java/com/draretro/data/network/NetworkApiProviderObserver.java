package com.draretro.data.network;

/**
 * The Observer wrapper for network calls through API provider.
 */
public interface NetworkApiProviderObserver<T> {
    void onSuccess(T response);
    /**
     * statusCode is compared against HTTP codes such as 401 in AbstractNetworkApiProviderObserver.
     */
    void onFailure(Throwable error, int statusCode);
}

package app.auth;

/**
 * Receives the outcome of a use case: its success result, or the ApiError it failed with.
 */
public interface UseCaseCallback<T extends UseCase.ApiSuccess> {
    void onSuccess(T response);

    void onError(ApiError error);
}

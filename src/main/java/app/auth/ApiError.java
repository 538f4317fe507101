package app.auth;

import androidx.annotation.Nullable;

/**
 * A failed use case: the throwable that caused it, if any, and the HTTP status or error code.
 */
public final class ApiError {

    @Nullable
    public final Throwable throwable;
    public final int code;

    public ApiError(@Nullable Throwable throwable, int code) {
        this.throwable = throwable;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ApiError(code=" + code + ", throwable=" + throwable + ")";
    }
}

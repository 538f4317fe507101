package errors;

/**
 * An error the app shows to the user: a message and an error code (the HTTP status for server
 * errors).
 */
public class AppException extends RuntimeException {

    private final int errorCode;

    public AppException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

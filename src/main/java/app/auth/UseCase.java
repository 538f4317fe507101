package app.auth;

/**
 * Base of the app's use cases: the shared empty request, the success marker and the empty result,
 * and cancellation of work still in flight.
 */
public abstract class UseCase {

    public void cancel() {
    }

    public interface ApiSuccess {
    }

    public static final class Destination {
    }

    public static final class EmptyResult implements ApiSuccess {
    }
}

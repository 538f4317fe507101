package app.res;

/**
 * Which payment backend the build talks to: staging sends the staging return URL and runs the
 * drop-in in the TEST environment; otherwise the live ones are used.
 */
public final class PaymentConfig {

    public static final boolean isStaging = false;

    public static final boolean DROPIN_ENVIRONMENT_TEST_MODE = isStaging;

    private PaymentConfig() {
    }
}

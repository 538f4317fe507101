package featureflags;

/**
 * A key of one property inside a remote feature flag; getPropertyName is the key as sent.
 */
public interface PropertyKey {

    String getPropertyName();
}

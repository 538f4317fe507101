package customers;

/**
 * A request about customers, as built by api.CustomerRequestFactory.
 */
public interface CustomerRequest {
}

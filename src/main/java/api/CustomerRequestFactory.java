/*
 * Declares builders of CustomerRequest objects from data and scope, from a customer list, or from
 * all four inputs.
 */
package api;

import customers.CustomerRequest;

import java.util.List;

public interface CustomerRequestFactory {
    CustomerRequest createRequest(String data, String scope);


    CustomerRequest createBatchRequest(List customers);

    CustomerRequest createFullRequest(String data, List customers, String scope, String order);

}

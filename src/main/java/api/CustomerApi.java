/*
 * Declares a customer request API with handler registration, refresh, cancel and request creation.
 * The nested helper fills in a defaulted order argument before delegating to
 * createCustomerRequest.
 */
package api;

import java.util.List;

public interface CustomerApi {

    void setResponseHandler(ResponseHandler handler);
    void refresh();
    void cancel();
    void createCustomerRequest(List filters, String sort, String order);

    abstract class CustomerApiDefaults {

        public static void createCustomerRequest(CustomerApi instance, List filters, String sort, String order, int mask, Object baseoverload) {
            // A non-null baseoverload always throws, before any request is made.
            if (baseoverload != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createCustomerRequest");
            // Bit 0x4 of mask marks order as not supplied, so it becomes null. Other bits leave
            // every argument unchanged.
            if ((mask & 0x4) != 0)
                order = null;
            instance.createCustomerRequest(filters, sort, order);
        }
    }
}

/*
 * Declares a callback that receives a response wrapped in an adapter object.
 */
package api;

import app.wrappers.VelvazoOverviewAdapter;

public interface ResponseHandler {

    void onResponse(VelvazoOverviewAdapter response);
}

/*
 * Keeps the given ApiService in a final field and declares no methods of its own.
 */
package sessionsource;

import api.ApiService;
import session.SessionManager;

/**
 * SessionManager over an ApiService.
 */
public class SessionSourceImpl implements SessionManager {

    private final ApiService apiService;

    public SessionSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }
}

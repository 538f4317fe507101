package auth;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;

/**
 * The signed-in session: whether someone is signed in, their profile and auth token.
 */
public interface AuthenticationApi {

    boolean isAuthenticated();

    User getUser();

    String getAuthToken();

    void saveAuth(AuthenticationResponse auth);
}

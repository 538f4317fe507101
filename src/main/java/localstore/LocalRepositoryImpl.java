package localstore;

import android.text.TextUtils;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;

import auth.AuthenticationApi;

/**
 * The signed-in session as kept in the local database: the stored AuthenticationResponse holds the
 * auth token and the profile it was issued for.
 */
public class LocalRepositoryImpl implements AuthenticationApi {

    private final PersistenceProviderInterface persistenceProvider;

    public LocalRepositoryImpl(PersistenceProviderInterface persistenceProvider) {
        this.persistenceProvider = persistenceProvider;
    }

    /**
     * Signed in means a stored auth with a non-empty token.
     */
    @Override
    public boolean isAuthenticated() {
        return !TextUtils.isEmpty(getAuthToken());
    }

    /**
     * The stored user of the auth's profile, which profile updates keep current; the profile saved
     * with the auth when that user is not in the database. Null when nobody is signed in.
     */
    @Override
    public User getUser() {
        AuthenticationResponse auth = persistenceProvider.getAuth();
        if (auth == null || auth.getProfile() == null) {
            return null;
        }
        User user = persistenceProvider.getUser(auth.getProfile().getProfileId());
        return user != null ? user : auth.getProfile();
    }

    @Override
    public String getAuthToken() {
        AuthenticationResponse auth = persistenceProvider.getAuth();
        return auth != null ? auth.getToken() : null;
    }

    @Override
    public void saveAuth(AuthenticationResponse auth) {
        persistenceProvider.saveAuth(auth);
    }
}

package stores;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;

/**
 * Loads the signed-in user's stored settings from the local store before the camera starts. With
 * no stored user it reports an error (code 0); the camera screen goes on either way.
 */
public class SettingsStore extends UseCase {

    private final PersistenceProviderInterface persistence;

    public SettingsStore(PersistenceProviderInterface persistence) {
        this.persistence = persistence;
    }

    public static final class Result implements UseCase.ApiSuccess {
        public final User user;

        public Result(User user) {
            this.user = user;
        }
    }

    public void execute(UseCase.Destination request, UseCaseCallback<? super Result> callback) {
        User user = persistence.getUser();
        if (user == null) {
            callback.onError(new ApiError(null, 0));
        } else {
            callback.onSuccess(new Result(user));
        }
    }
}

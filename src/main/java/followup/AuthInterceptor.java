/*
 * A ViewModel that posts follow-ups for one analysis id fixed at construction. The app component
 * fills its two public dependencies by field injection inside the constructor. sendFollowup builds
 * a request carrying the current auth token and hands the asynchronous outcome to whichever
 * listener is set when the answer arrives. The nested factory is how a ViewModelProvider creates
 * it with the id and the first listener.
 */
package followup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draretro.data.model.Followup;
import com.draretro.data.model.FollowupRequest;
import com.draretro.data.model.FollowupType;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.data.network.RetrofitCallback;
import com.draretro.infrastructure.DrareTroApp;

import app.followup.FollowupRequestHolder;
import auth.AuthenticationApi;

import retrofit2.Response;

/**
 * The view model of the follow-up steps: sends the follow-ups of one analysis (POST v4/followups
 * with the session's token) and tells the listener whether each was sent.
 */
public class AuthInterceptor extends ViewModel {
    /**
     * Public and non-final so the app component can assign them; they stay null until the
     * injection call in the constructor returns.
     */
    public NetworkApiProviderInterface networkApiProvider;
    public AuthenticationApi authenticationApi;

    private final int analysisId;
    /**
     * Read only when a response arrives, so an outcome goes to the listener set last, even if it
     * changed while the request was in flight.
     */
    private FollowupListener listener;

    protected AuthInterceptor(int analysisId, FollowupListener listener) {
        this.analysisId = analysisId;
        this.listener = listener;
        // Runs after the fields are assigned; code placed above this line must not use the two
        // injected dependencies.
        DrareTroApp.getInstance().getAppComponent().injectAuthInterceptor(this);
    }

    /** A screen made again (turned, restored) takes over the outcomes of the model it gets back. */
    public void setListener(FollowupListener listener) {
        this.listener = listener;
    }

    public void sendFollowup(Followup followup, FollowupType followupType) {
        FollowupRequest request = new FollowupRequest(followup, followupType, analysisId);
        // The token is read at send time, so each follow-up carries the token the session holds at
        // that moment.
        networkApiProvider.createFollowup(new FollowupRequestHolder(request), authenticationApi.getAuthToken(),
                new NetworkApiProviderObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(Response<Void> response) {
                        listener.onFollowupSent();
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        // STATUS_NO_RESPONSE separates a request that got no answer, shown as a
                        // connection popup, from one the server answered with an error, shown as
                        // the generic popup.
                        if (statusCode == RetrofitCallback.STATUS_NO_RESPONSE) {
                            listener.showConnectionErrorPopup();
                        } else {
                            listener.showErrorPopup();
                        }
                    }
                });
    }

    /**
     * Makes the view model of one analysis's follow-ups, reporting to the listener.
     */
    public static class BaseViewModelFactory implements ViewModelProvider.Factory {
        protected final int analysisId;
        protected final FollowupListener listener;

        public BaseViewModelFactory(int analysisId, FollowupListener listener) {
            this.analysisId = analysisId;
            this.listener = listener;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not consulted: every call builds a new AuthInterceptor for the stored
            // id and listener and casts it to T.
            return (T) new AuthInterceptor(analysisId, listener);
        }
    }
}

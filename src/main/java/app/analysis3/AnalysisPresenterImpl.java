/*
 * Loads an analysis note, preferring the locally persisted copy and falling back to a server
 * fetch. It also adds notes through the network API, storing the saved note locally and showing it
 * in the view. The expected call order is: setListener attaches the view, start reads the stored
 * authentication, then getAnalysis fills the analysis field that addNote depends on. Network
 * results come back through observers that dismiss progress and pass results to private handlers.
 * The most recent call is kept so stop can cancel it, and between resume and pause the instance is
 * registered on the app event bus to show general errors.
 */
package app.analysis3;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import app.base.ProgressListener;
import errors.AppException;
import app.eventbus.AppEventBus;

import com.squareup.otto.Subscribe;

class AnalysisPresenterImpl implements AnalysisPresenter {

    private final NetworkApiProviderInterface napi;

    private final PersistenceProviderInterface persistence;

    /**
     * Set through setListener; almost every method dereferences it, so attach it before calling
     * start.
     */
    private AnalysisView view;
    private NetworkApiProviderCall call;
    private Analysis analysis;
    /**
     * Read in start; addNote and the server branch of getAnalysis use its token.
     */
    private AuthenticationResponse auth;

    AnalysisPresenterImpl(NetworkApiProviderInterface napi, PersistenceProviderInterface persistence) {
        this.napi = napi;
        this.persistence = persistence;
    }

    private void onAnalysisLoaded(Analysis analysis) {
        view.dismissProgress();
        this.analysis = analysis;
        view.showNote(analysis.getNote());
    }

    private void onNoteSaved(String note) {
        view.dismissProgress();
        // Stores the note returned by the server against the analysis loaded earlier, not against
        // the object in the response.
        persistence.setAnalysisNote(analysis, note);
        view.showUpdatedNote(note);
    }

    private void loadAuth() {
        this.auth = this.persistence.getAuth();
        // A missing or invalid auth makes the view ask for authentication; the loaded value is
        // kept either way.
        if (this.auth == null || !auth.isValid()) {
            view.onAuthRequired();
        }
    }

    public void attachView(AnalysisView view) {
        this.view = view;
    }

    @Override
    public void addNote(String note) {
        // A null note is ignored and no progress is shown; analysis and auth must already be set.
        if (note == null)
            return;
        view.showProgress();
        call = this.napi.addNoteToAnalysis(analysis.getAnalysisId(), note, auth.getToken(), new NetworkApiProviderObserver() {

            public void onNoteAdded(Analysis analysis) {
                AnalysisPresenterImpl.this.onNoteSaved(analysis.getNote());
            }

            @Override
            public void onFailure(Throwable e, int statusCode) {
                // On failure the note is neither stored nor shown; only the progress indicator is
                // dismissed.
                e.printStackTrace();
                view.dismissProgress();
            }

            @Override
            public void onSuccess(Object o) {
                onNoteAdded((Analysis)o);
            }
        });
    }

    @Override
    public void resume() {
        AppEventBus.INSTANCE.getBus().register(this);
    }

    @Override
    public void getAnalysis(int analysisId) {
        analysis = persistence.getAnalysis(analysisId);
        if (analysis != null) {   // Send analysis from persistence provider
            view.showNote(analysis.getNote());
        } else if (auth != null) { // Get analysis from server
            view.showProgress();
            call = napi.fetchAnalysis(analysisId, auth.getToken(), auth.getProfileId(), observer);
        }
    }

    @Subscribe
    public void handleGeneralError(AppException event) {
        view.displayGeneralErrorMessage(event);
    }

    /**
     * Shared by every fetchAnalysis call; onSuccess expects the payload to be an Analysis.
     */
    private NetworkApiProviderObserver observer = new NetworkApiProviderObserver() {

        public void onAnalysis(Analysis analysis) {
            AnalysisPresenterImpl.this.onAnalysisLoaded(analysis);
        }

        @Override
        public void onFailure(Throwable e, int statusCode) {
            view.dismissProgress();
        }

        @Override
        public void onSuccess(Object o) {
            onAnalysis((Analysis)o);
        }
    };

    @Override
    public void pause() {
        AppEventBus.INSTANCE.getBus().unregister(this);
    }

    @Override
    public void setListener(ProgressListener listener) {
        // The listener must implement AnalysisView, otherwise this cast throws ClassCastException.
        this.attachView((AnalysisView) listener);
    }

    @Override
    public void start() {
        this.loadAuth();
    }

    @Override
    public void stop() {
        // Cancels only the most recent call; call stays null until getAnalysis or addNote starts
        // one.
        if (call != null) {
            call.cancel();
        }
    }
}

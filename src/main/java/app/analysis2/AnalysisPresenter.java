/*
 * Runs one analysis request from creating or reusing a study folder, through attaching the
 * analysis, to either showing the result at once or polling the server until the analysis settles.
 * Each public start method first stores the screen, mode flags, folder id and location through
 * setRequestParams, then calls createStudy or updateAnalysis; a successful update continues in
 * handleAnalysis. In secondary mode the result goes straight to the AssessmentNavigator. In
 * primary mode startPolling fetches the analysis, and processAnalysis refetches it every 3 s
 * through PollingTask while a 2-minute timer keeps the polling flag set. Every callback reads the
 * shared fields when it runs, and cancelAll stops all of this work and detaches both views.
 */
package app.analysis2;

import android.os.CountDownTimer;
import android.os.Handler;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bodymap.BodyRegion;
import purchase.PurchaseTabListener;
import app.analysis2.AssessmentNavigator;

public class AnalysisPresenter {
    private final NetworkApiProviderInterface api;
    /**
     * Handles to in-flight requests, one per request kind, kept so cancelAll can cancel them; a
     * new request of the same kind overwrites the earlier handle.
     */
    private NetworkApiProviderCall studyCall;
    private NetworkApiProviderCall analysisCall;
    private NetworkApiProviderCall pollCall;
    private NetworkApiProviderCall updateCall;
    private Double latitude;
    private AnalysisScreen view;
    private AssessmentNavigator altView;
    /**
     * secondaryMode sends results and errors to altView instead of view; offlineMode is read only
     * by showResult, which runs only in secondary mode.
     */
    private boolean secondaryMode;
    private boolean offlineMode;
    private Double longitude;
    private Integer accuracy;
    /**
     * Set to -1 by the study entry points until createStudy's callback stores the new folder's id;
     * the update entry points set it directly.
     */
    private int folderId;
    /**
     * True from startPolling until the 2-minute timer finishes; while it is set, each pending
     * response schedules another fetch.
     */
    private boolean polling;
    private CountDownTimer pollTimer;
    private final PersistenceProviderInterface persistence;
    /**
     * Loaded from persistence at construction and reloaded by refreshAuth on each pending poll
     * response; every request sends its token and profile id.
     */
    private AuthenticationResponse auth;
    /**
     * A single runnable instance, so cancelAll's removeCallbacks can find the queued poll;
     * setAnalysis swaps the analysis it will fetch.
     */
    private final PollingTask pollRunnable = new PollingTask();
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * presenter, and queued polls run there.
     */
    private final Handler handler = new Handler();
    /**
     * Shared by the first fetch and every poll, so all poll responses go to processAnalysis and
     * all poll failures go to handleError.
     */
    private final NetworkApiProviderObserver callback = new NetworkApiProviderObserver() {
        public void receiveAnalysis(Analysis analysis) {
            processAnalysis(analysis);
        }

        @Override
        public void onFailure(Throwable error, int code) {
            handleError(error.getMessage(), code);
            error.printStackTrace();
        }

        @Override
        public void onSuccess(Object object) {
            receiveAnalysis((Analysis) object);
        }
    };

    public AnalysisPresenter(NetworkApiProviderInterface api, PersistenceProviderInterface persistence) {
        this.api = api;
        this.persistence = persistence;
        this.auth = persistence.getAuth();
    }

    /**
     * Builds a region title, sends the study request, and on success picks what happens next from
     * checkBalance, the listener and the mode.
     */
    private void createStudy(final int analysisId, final PurchaseTabListener listener, final boolean checkBalance) {
        final String title = app.imagestore.AppUtils.normalizeUtf8(buildTitle());
        this.studyCall = this.api.createStudy(title, analysisId, 0, this.latitude, this.longitude, this.accuracy, this.auth.getToken(), this.auth.getProfileId(), new NetworkApiProviderObserver() {
            public void handleFolderCreated(Folder folder) {
                app.eventbus.AppEventBus.INSTANCE.getBus().post(new app.events.AssessmentCompletedEvent());
                persistence.saveStudy(folder);
                folderId = folder.getFolderId();
                // With checkBalance set: in secondary mode with a positive standard check balance
                // the analysis is attached at once; otherwise a listener receives the folder id
                // and nothing is attached here; otherwise secondary mode restarts as an offline
                // update.
                if (checkBalance) {
                    if (secondaryMode & (auth.getProfile().getStandardCheckBalance() > 0)) {
                        updateAnalysis(analysisId, false);
                        return;
                    }
                    if (listener != null) {
                        listener.onTabSelected(folderId);
                        return;
                    } else if (secondaryMode) {
                        // This resets the presenter to secondary offline mode and clears view.
                        startSecondaryAnalysisUpdate(analysisId, folderId, altView);
                        return;
                    }
                }
                // Reached when checkBalance is false, or in primary mode with no listener.
                updateAnalysis(analysisId, false);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                reportError();
            }

            @Override
            public void onSuccess(Object object) {
                handleFolderCreated((Folder) object);
            }
        });
    }

    /**
     * Attaches the analysis to the current folderId, saves it locally, links it to the study, and
     * then shows or polls it; the shown callers always pass false for addMultiple.
     */
    private void updateAnalysis(final int analysisId, final boolean addMultiple) {
        this.updateCall = this.api.updateAnalysis(analysisId, this.folderId, this.auth.getToken(), this.auth.getProfileId(), new NetworkApiProviderObserver() {
            public void handleAnalysisUpdated(Analysis analysis) {
                persistence.saveAnalysis(analysis);
                // folderId is read from the field when the response arrives, so it holds the id
                // stored by createStudy's callback.
                persistence.addAnalysisToStudy(folderId, analysis, addMultiple, secondaryMode);
                handleAnalysis(analysis);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                reportError();
                error.printStackTrace();
            }

            @Override
            public void onSuccess(Object object) {
                handleAnalysisUpdated((Analysis) object);
            }
        });
    }

    /**
     * Secondary mode needs only the image URL or id already returned; primary mode must poll until
     * the server finishes the analysis.
     */
    private void handleAnalysis(Analysis analysis) {
        final int analysisId = analysis.getAnalysisId();
        if (this.secondaryMode) {
            showResult(analysisId, analysis.getImageUrl(), this.folderId);
        } else {
            startPolling(analysisId);
        }
    }

    /**
     * Reloads credentials before each repeat poll; a missing or invalid session makes the primary
     * screen show the expired-session state.
     */
    private void refreshAuth() {
        AuthenticationResponse auth = this.persistence.getAuth();
        this.auth = auth;
        if (auth == null || !auth.isValid()) {
            this.view.showSessionExpired();
        }
    }

    /**
     * Offline mode shows the returned image; online mode opens the analysis screen for this id and
     * folder.
     */
    private void showResult(int id, String url, int folderId) {
        if (this.offlineMode) {
            this.altView.showImage(url);
        } else {
            this.altView.showAnalysis(id, folderId);
        }
    }

    // Title is the region label plus the next number after the highest trailing number in that region's studies.
    private String buildTitle() {
        int number;
        BodyRegion region = BodyRegion.fromCoordinates(this.latitude, this.longitude, this.accuracy);
        List<Folder> list = this.persistence.getStudiesWithCoordinates();
        ArrayList<Folder> target = new ArrayList<>();
        for (Folder s : list) {
            if (region == BodyRegion.fromFolder(s)) {
                target.add(s);
            }
        }
        int iMax = 0;
        for (Folder s2 : target) {
            Matcher m = Pattern.compile("[0-9]+$").matcher(s2.getTitle());
            if (m.find()) {
                try {
                    String str = m.group();
                    number = Integer.parseInt(str);
                } catch (NumberFormatException ex) {
                    number = 0;
                }
                if (number > iMax) {
                    iMax = number;
                }
            }
        }
        // The next number is one above the highest trailing number, but never less than the count
        // of matching studies. Example: titles "X 2" and "X 5" give 5 + 1 = 6; three untitled
        // matches give max(1, 3) = 3. Trailing digits too long for an int count as 0.
        int number2 = iMax + 1;
        int iMax2 = Math.max(number2, target.size());
        // The label comes from whichever screen is active, so altView must be set in secondary
        // mode and view in primary mode.
        return (this.secondaryMode ? this.altView : this.view).formatTitle(region) + " " + iMax2;
    }

    /**
     * Sends a null error code, so the active screen shows its generic error.
     */
    private void reportError() {
        if (this.secondaryMode) {
            this.altView.showError(null);
        } else {
            this.view.showError(null);
        }
    }

    /**
     * Each primary-screen outcome calls showLoading before showing its final state; this method
     * does the same, then reports the code with the folder and location.
     */
    private void showErrorCode(String errorCode) {
        this.view.showLoading();
        this.view.showAnalysisError(errorCode, this.folderId, this.latitude, this.longitude, this.accuracy);
    }

    private void processCompletedAnalysis(Analysis analysis) {
        this.view.showLoading();
        this.persistence.saveAnalysis(analysis);
        // A severity of -1 marks a completed analysis as an error; it takes the same path as an
        // explicit failure, with "" when no code was sent.
        if (analysis.getSeverity() == -1) {
            showErrorCode(hasErrorCode(analysis) ? analysis.getMessage().getErrorCode() : "");
        } else {
            this.view.showAnalysisResult(analysis.getAnalysisId(), this.folderId);
        }
    }

    private void handleError(String message, int code) {
        this.view.showLoading();
        // An HTTP 401 means the session was rejected, so the screen shows the expired-session
        // state instead of the message.
        if (code == 401) {
            this.view.showSessionExpired();
        } else {
            this.view.showAnalysisError(message, this.folderId, this.latitude, this.longitude, this.accuracy);
        }
    }

    private void processAnalysis(Analysis analysis) {
        // Any status other than "pending", null included, ends polling here: a "fail" status or a
        // "failed" state is an error, and everything else counts as completed.
        if (!"pending".equals(analysis.getStatus())) {
            if ("fail".equals(analysis.getStatus()) || "failed".equals(analysis.getState())) {
                showErrorCode(hasErrorCode(analysis) ? analysis.getMessage().getErrorCode() : "");
                return;
            } else {
                processCompletedAnalysis(analysis);
                return;
            }
        }
        // When refreshAuth leaves auth null, nothing is scheduled and no stop state is shown.
        refreshAuth();
        if (this.auth != null) {
            synchronized (this) {
                // Poll again after 3 s until the polling timer has run out.
                if (this.polling) {
                    this.pollRunnable.setAnalysis(analysis);
                    this.handler.postDelayed(this.pollRunnable, 3000L);
                } else {
                    this.view.showLoading();
                    this.view.showStopped();
                }
            }
        }
    }

    private void startPolling(int id) {
        this.view.showWaiting();
        this.polling = true;
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        // The tick interval equals the total time, so only onFinish matters; it clears polling
        // after 120 s, and the next pending response then shows the stopped state.
        this.pollTimer = new CountDownTimer(120000L, 120000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                synchronized (this) {
                    polling = false;
                }
            }
        }.start();
        // The first fetch runs without delay; later fetches come from PollingTask.
        this.analysisCall = this.api.fetchAnalysis(id, this.auth.getToken(), this.auth.getProfileId(), this.callback);
    }

    /**
     * Refetches the most recent pending analysis by id and stores the call in pollCall so
     * cancelAll can cancel it; it does nothing before the first setAnalysis.
     */
    private class PollingTask implements Runnable {
        private Analysis analysis;

        void setAnalysis(Analysis analysis) {
            this.analysis = analysis;
        }

        @Override
        public void run() {
            if (this.analysis == null) {
                return;
            }
            AnalysisPresenter.this.pollCall = AnalysisPresenter.this.api.fetchAnalysis(this.analysis.getAnalysisId(), AnalysisPresenter.this.auth.getToken(), AnalysisPresenter.this.auth.getProfileId(), AnalysisPresenter.this.callback);
        }
    }

    /**
     * Overwrites all per-request state at once; callbacks from any earlier request that arrive
     * later read these new values.
     */
    private void setRequestParams(int folderId, boolean secondary, boolean offline, Double latitude, Double longitude, Integer accuracy, AnalysisScreen view, AssessmentNavigator altView) {
        this.view = view;
        this.altView = altView;
        this.folderId = folderId;
        this.secondaryMode = secondary;
        this.offlineMode = offline;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    /**
     * True only when both the message and its error code are non-null.
     */
    private boolean hasErrorCode(Analysis analysis) {
        return (analysis.getMessage() == null || analysis.getMessage().getErrorCode() == null) ? false : true;
    }

    /**
     * Primary flow for a new study; the coordinates are kept because buildTitle needs them.
     */
    public void startStudy(int analysisId, double latitude, double longitude, int accuracy, AnalysisScreen view, PurchaseTabListener listener, boolean checkBalance) {
        setRequestParams(-1, false, false, Double.valueOf(latitude), Double.valueOf(longitude), Integer.valueOf(accuracy), view, null);
        createStudy(analysisId, listener, checkBalance);
    }

    /**
     * Primary flow for an existing folder; no coordinates are stored, and this path never builds a
     * title.
     */
    public void startAnalysisUpdate(int id, int folderId, AnalysisScreen view) {
        setRequestParams(folderId, false, false, null, null, null, view, null);
        updateAnalysis(id, false);
    }

    /**
     * Secondary offline flow for a new study: the result is shown as an image, and no listener is
     * used.
     */
    public void startSecondaryStudy(int id, double latitude, double longitude, int accuracy, AssessmentNavigator altView, boolean checkBalance) {
        setRequestParams(-1, true, true, Double.valueOf(latitude), Double.valueOf(longitude), Integer.valueOf(accuracy), null, altView);
        createStudy(id, null, checkBalance);
    }

    /**
     * Secondary offline flow for an existing folder; the same call is made from createStudy's
     * callback to continue after a new folder is created.
     */
    public void startSecondaryAnalysisUpdate(int id, int folderId, AssessmentNavigator altView) {
        setRequestParams(folderId, true, true, null, null, null, null, altView);
        updateAnalysis(id, false);
    }

    /**
     * Secondary online flow for a new study, where the optional listener can take the new folder
     * id.
     */
    public void startSecondaryStudyWithCallback(int id, double latitude, double longitude, int accuracy, AssessmentNavigator altView, PurchaseTabListener listener, boolean checkBalance) {
        setRequestParams(-1, true, false, Double.valueOf(latitude), Double.valueOf(longitude), Integer.valueOf(accuracy), null, altView);
        createStudy(id, listener, checkBalance);
    }

    /**
     * Secondary online flow for an existing folder; the result opens the analysis screen.
     */
    public void startSecondaryRefresh(int id, int folderId, AssessmentNavigator altView) {
        setRequestParams(folderId, true, false, null, null, null, null, altView);
        updateAnalysis(id, false);
    }

    /**
     * Cancels every stored request, the queued poll and the timer, then drops both view
     * references.
     */
    public void cancelAll() {
        NetworkApiProviderCall networkApiProviderCall = this.analysisCall;
        if (networkApiProviderCall != null) {
            networkApiProviderCall.cancel();
        }
        NetworkApiProviderCall networkApiProviderCall2 = this.pollCall;
        if (networkApiProviderCall2 != null) {
            networkApiProviderCall2.cancel();
        }
        NetworkApiProviderCall networkApiProviderCall3 = this.studyCall;
        if (networkApiProviderCall3 != null) {
            networkApiProviderCall3.cancel();
        }
        NetworkApiProviderCall networkApiProviderCall4 = this.updateCall;
        if (networkApiProviderCall4 != null) {
            networkApiProviderCall4.cancel();
        }
        this.handler.removeCallbacks(this.pollRunnable);
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        this.altView = null;
        this.view = null;
    }
}

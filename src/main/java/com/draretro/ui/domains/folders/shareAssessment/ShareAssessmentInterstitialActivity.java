/*
 * Lets the user download a PDF report, either for one assessment or for a folder, and hand it to
 * another app through the system share chooser. onCreate reads the share type and its ids from the
 * intent extras and sets the title and body. A tap on the action button logs an analytics event
 * and starts the download into a new cache file. Api reports back through onProgress, onSuccess
 * and onError, and httpClient serves as both the in-flight marker and the handle used to cancel
 * the request. resetUi runs on start, success, error and cancel; it drops any running request and
 * returns the views to idle.
 */
package com.draretro.ui.domains.folders.shareAssessment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;
import com.draretro.data.network.ng.Api;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansButton;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import okhttp3.OkHttpClient;
import com.draretro.data.local.database.PersistenceProviderInterface;

public class ShareAssessmentInterstitialActivity extends BaseActivity implements Api.FileDownloadCallback {
    /**
     * Written by ShareAssessmentMembersInjector.injectTracker; read only in shareReport to log the
     * share event.
     */
    AnalyticsTracker tracker;

    /**
     * Non-null only while a report download is running. startDownload uses this to ignore extra
     * taps, and resetUi uses it to cancel.
     */
    OkHttpClient httpClient;

    @BindView(R.id.share_interstitial_activity_loading_bar)
    ProgressBar progressBar;

    @BindView(R.id.share_interstitial_activity_progress_bar)
    ProgressBar activityIndicator;

    @BindView(R.id.share_interstitial_activity_title)
    TextView titleView;

    @BindView(R.id.share_interstitial_activity_body)
    TextView bodyView;

    @BindView(R.id.share_interstitial_activity_error)
    TextView errorView;

    @BindView(R.id.share_interstitial_activity_action)
    OpenSansButton buttonAction;

    @BindView(R.id.share_interstitial_activity_cancel)
    Button buttonCancel;

    /**
     * assessmentId and assessmentType are filled only for SINGLE_REPORT, and folderId only for
     * FOLDER_SUMMARY; the others stay null.
     */
    private ShareType shareType;
    private Integer folderId;
    private Integer assessmentId;
    private Analysis.AssessmentType assessmentType;

    /**
     * The type of report to share.
     */
    public enum ShareType {
        SINGLE_REPORT, FOLDER_SUMMARY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_assessment);

        // Views must be bound before readShareType runs, because it writes the title and body
        // text.
        ButterKnife.bind(this);
        DrareTroApp.getInstance().getAppComponent().injectShareAssessmentInterstitial(this);

        // Throws if required extras are missing, so the activity cannot get past creation without
        // a valid share type and matching id.
        readShareType();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Running this on each start means the screen always comes back idle, with any leftover
        // request cancelled and no stale error shown.
        resetUi();
    }

    @Override
    public void onSuccess(File localFile) {
        // Clearing httpClient here lets a later tap start a fresh download.
        resetUi();

        try {
            shareFile(localFile);
        } catch (IOException e) {
            showError();
        }
    }

    @Override
    public void onProgress(Float progress) {
        // progress is a fraction. For example, 0.456 becomes 45 because the cast truncates, while
        // 1.0 becomes 100, which hides the bar instead of filling it.
        int percentage = (int) (progress * 100);
        if (percentage == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setProgress(percentage);
        }
    }

    @Override
    public void onError() {
        showError();
    }

    @OnClick(R.id.share_interstitial_activity_cancel)
    public void onCancelButtonClicked() {
        resetUi();
        finish();
    }

    @OnClick(R.id.share_interstitial_activity_action)
    public void onActionButtonClicked() {
        // The event is logged before the in-progress check in startDownload, so every tap is
        // logged even when no new download starts.
        shareReport();
        startDownload();
    }

    /**
     * Reads the type of share operation which we will perform.
     */
    private void readShareType() {
        if (!getIntent().hasExtra("shareType")) {
            throw new IllegalArgumentException("Share type is required");
        }

        Serializable serializableExtra = getIntent().getSerializableExtra("shareType");
        // hasExtra only checks the key, so this catches a key that is present with a null value. A
        // value of another type fails the cast below.
        Objects.requireNonNull(serializableExtra);
        shareType = (ShareType) serializableExtra;

        switch (shareType) {
            case SINGLE_REPORT: {
                readAssessmentExtras();

                titleView.setText(R.string.assessment_share_interstitial_share_pdf_title);
                bodyView.setText(R.string.assessment_share_interstitial_share_pdf_body);
                break;
            }
            case FOLDER_SUMMARY: {
                readFolderId();

                titleView.setText(R.string.assessment_share_interstitial_folder_title);
                bodyView.setText(R.string.assessment_share_interstitial_folder_body);
                break;
            }
        }
    }

    /**
     * Reads all the data required to load a PDF Report.
     */
    private void readAssessmentExtras() {
        // Each id is checked by key because Bundle.getInt returns 0 for a missing key instead of
        // failing.
        if (!getIntent().hasExtra("assessmentId")) {
            throw new IllegalArgumentException("Assessment ID is required");
        }

        if (!getIntent().hasExtra("assessmentType")) {
            throw new IllegalArgumentException("Assessment type is required");
        }

        Bundle arguments = getIntent().getExtras();
        Objects.requireNonNull(arguments);

        assessmentId = arguments.getInt("assessmentId");
        assessmentType = (Analysis.AssessmentType) getIntent().getSerializableExtra("assessmentType");
    }

    /**
     * Reads all the data required to load a folder summary.
     */
    private void readFolderId() {
        if (!getIntent().hasExtra("folderId")) {
            throw new IllegalArgumentException("Folder ID is required");
        }

        Bundle arguments = getIntent().getExtras();
        Objects.requireNonNull(arguments);

        folderId = arguments.getInt("folderId");
    }

    /**
     * Shows no error and loading indicator.
     */
    private void showLoading() {
        errorView.setVisibility(View.INVISIBLE);

        activityIndicator.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        // Restarting at 0 keeps a second download from showing the previous percentage.
        progressBar.setProgress(0);
    }

    /**
     * Shows error.
     */
    private void showError() {
        resetUi();

        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the view to its default state, cancels any running request
     */
    private void resetUi() {
        if(httpClient != null) {
            Api.cancelRequests(httpClient);
            httpClient = null;
        }

        errorView.setVisibility(View.INVISIBLE);

        // GONE rather than INVISIBLE, so idle indicators take no layout space, while the error
        // text keeps its space.
        activityIndicator.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shares a file through a chooser.
     * @param file The file to share.
     */
    private void shareFile(File file) throws IOException {
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        // This exception is caught in onSuccess, which turns it into the error message.
        if(!file.exists()) {
            throw new IOException("Could not find output file " + file.getAbsolutePath());
        }

        String text = getString(R.string.assessment_share_interstitial_share_pdf_title);
        intent.setType("application/pdf");
        // A content URI from FileProvider is used because other apps cannot open a raw path inside
        // this app's cache directory.
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(file));
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(intent, text));
    }

    /**
     * Logs a share assessment results action.
     */
    private void shareReport() {
        tracker.shareAssessmentResults(getAnalyticsName());
    }

    private File createTempPdf() throws IOException {
        // Each download creates a new, uniquely named file in the cache dir, such as
        // draretro-report-123.pdf; nothing here deletes it.
        return File.createTempFile("draretro-report-", ".pdf", getCacheDir());
    }

    private void startDownload() {
        if(httpClient != null) {
            // Already downloading a report.
            return;
        }

        // The indicators are shown before the try, so that showError, which resets them, can undo
        // them on failure.
        showLoading();

        try {
            AuthenticationResponse authResponse = persistenceProvider.getAuth();
            User activeProfile = authResponse.getProfile();

            File localFile = createTempPdf();
            switch (shareType) {
                case SINGLE_REPORT: {
                    // The returned client is kept so the request can be cancelled; Api reports
                    // progress and the result back to this activity.
                    httpClient = Api.getHealthReportForAssessment(activeProfile.getProfileId(), assessmentId, authResponse.getToken(), localFile, this);
                    break;
                }
                case FOLDER_SUMMARY: {
                    httpClient = Api.getHealthReportForFolder(activeProfile.getProfileId(), folderId, authResponse.getToken(), localFile, this);
                    break;
                }
            }
        } catch (IOException e) {
            showError();
        }
    }

    /**
     * Gets the name for the item we are sharing in an analytics event
     * @return The name for the item we are sharing in an analytics event
     */
    private String getAnalyticsName() {
        // Folder summaries return first because assessmentType is only read for single reports,
        // and a switch on a null enum would throw.
        if(shareType == ShareType.FOLDER_SUMMARY) {
            return "FolderSummary";
        }

        switch (assessmentType) {
            case STANDARD_CHECK: return "StandardCheck";
            case SMART_CHECK: return "SmartCheck";
            case PARKED: return "ParkedPhoto";
            default: return "Unknown";
        }
    }

    /**
     * Gets the Content URI for a file.
     * @param file The file to get the URI for.
     * @return The Content URI
     */
    private Uri getFileUri(File file) {
        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the file.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }
}

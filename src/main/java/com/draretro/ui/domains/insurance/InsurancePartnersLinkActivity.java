/*
 * Hosts a partner web page and reports the outcome to the activity that started it. onCreate
 * builds the page address from the stored auth token and loads it in a JavaScript-enabled WebView.
 * After the bridge call, the fetched user is saved and the activity finishes with RESULT_OK. A
 * failed fetch shows a dialog that finishes with RESULT_CANCELED. pendingProfileCall holds the
 * request in flight, so that a new fetch or onStop can cancel it.
 */
package com.draretro.ui.domains.insurance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorretec.draretro.ac.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;
import com.draretro.data.network.AbstractNetworkApiProviderObserver;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Web page for linking an insurance partner. When the page reports success through the
 * JavaScript bridge, the profile is fetched again.
 */
public class InsurancePartnersLinkActivity extends BaseActivity {

    @Inject
    NetworkApiProviderInterface apiProvider;

    @Inject
    AnalyticsTracker analytics;

    @BindView(R.id.insurance_webview)
    WebView webView;

    /**
     * The latest profile request, or null before the first one; cancelProfileRequest uses it to
     * stop a request that is still running.
     */
    private NetworkApiProviderCall<User> pendingProfileCall;

    /**
     * The token goes in the auth_token query parameter under the dashboard path; Uri.Builder
     * encodes it, so characters such as '+' or '&' in the token do not break the query string.
     */
    private static String buildDashboardUrl(final String token) {
        return Uri.parse("https://portal.example")
                .buildUpon()
                .appendPath("dashboard")
                .appendQueryParameter("auth_token", token)
                .build()
                .toString();
    }

    private void cancelProfileRequest() {
        dismissProgress();
        if (pendingProfileCall != null) {
            pendingProfileCall.cancel();
        }
    }

    /**
     * Any earlier request is cancelled before its reference is replaced; otherwise it would be
     * lost and could no longer be cancelled.
     */
    private void fetchProfile() {
        showProgress();
        cancelProfileRequest();

        // Expects a stored auth that includes a profile; both the profile id and the token come
        // from it.
        final AuthenticationResponse auth = persistenceProvider.getAuth();

        pendingProfileCall =
                apiProvider.fetchProfile(
                        auth.getProfile().getProfileId(),
                        auth.getToken(),
                        new AbstractNetworkApiProviderObserver<User>(this) {
                            @Override
                            public void onSuccess(final User user) {
                                // The user is saved before finishing, because the calling screen
                                // reads the saved user when it gets RESULT_OK.
                                persistenceProvider.saveUser(user);
                                dismissProgress();
                                finishWithResultOk();

                                analytics.trackPartnerAttribution(user.getBusinessPartner());
                            }

                            @Override
                            public void onFailure(final Throwable throwable, final int errorCode) {
                                // The base observer's failure handling runs first; then the error
                                // dialog replaces the progress indicator.
                                super.onFailure(throwable, errorCode);
                                Log.e("Fetching profile", "onFailure");
                                dismissProgress();
                                showErrorDialog();
                            }
                        });
    }

    private void finishWithResultOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrlInWebView(final String url) {
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches the bridge under the name DrareTroApp. Renaming it, or the bridge
        // method, breaks the page's success callback.
        webView.addJavascriptInterface(new WebViewBridge(), "DrareTroApp");
        webView.loadUrl(url);
    }

    private void showErrorDialog() {
        // Not cancelable, so the user must tap OK, which sets RESULT_CANCELED and closes the
        // screen.
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(getResources().getString(R.string.errorGenericTryAgain))
                .setIcon(R.drawable.ic_sv_launcher)
                .setPositiveButton(getResources().getString(R.string.generalOk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(BaseActivity.RESULT_CANCELED);
                        dialog.dismiss();
                        InsurancePartnersLinkActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((DrareTroApp) getApplicationContext())
        .getAppComponent()
        .inject(this);

        setContentView(R.layout.activity_insurance_link_webview);

        // Views are bound right after the layout is set and before the page loads, since
        // loadUrlInWebView uses the webView field.
        ButterKnife.bind(this);

        setupActionBar();

        final String authToken = persistenceProvider.getAuth().getToken();
        final String pageUrl = buildDashboardUrl(authToken);
        loadUrlInWebView(pageUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without setting a result, so the caller receives the default
        // RESULT_CANCELED and shows no success dialog.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A profile fetch started by the page is cancelled here, so it is not left running after
        // the activity stops.
        cancelProfileRequest();
    }

    /**
     * This is the bridge interface used by the webview and provides an link between the embedded
     * web page and the application.
     */
    private class WebViewBridge {

        /**
         * Called from the page's script, on a WebView background thread rather than the main
         * thread, so the profile fetch is handed to the main thread.
         */
        @JavascriptInterface
        public void onInsuranceLinkSuccess() {
            runOnUiThread(() -> fetchProfile());
        }
    }
}

/*
 * Runs the splash screen. It injects its dependencies, hands deep-link data from the launching
 * intent to LoginPresenter, sets up a Branch session on each onStart and implements the LoginView
 * callbacks through which the presenter decides where the user goes. Those callbacks either open
 * the onboarding, sign-up, home or force-update screens, mostly finishing this activity, or show
 * dialogs that cannot be cancelled and whose OK button calls back into the presenter. Branch
 * results go to the tracking service, and the last attributed touch data is copied into the
 * analytics tracker. The presenter is started in onStart and stopped in both onStop and finish.
 */
package com.draretro.ui.domains.generic.splash;

import app.auth.ApiError;
import app.auth.UseCaseCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.draretro.R;
import com.draretro.domain.uvIndex.UVIndexService;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.compliance.forceUpdate.ForceUpdateAppActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;

import app.biometric.BiometricAuthenticator;
import app.biometric.BiometricHelper;
import app.biometric.BiometricResult;
import analytics.AnalyticsTracker;
import app.dialogs.PopupCallback;
import app.imagestore.AppUtils;
import app.login.LoginPresenter;
import app.login.LoginView;
import research.ResearcherConsentHelper;
import usersession.AnalysisService;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import com.draretro.data.local.database.PersistenceProviderInterface;

public class SplashActivity extends BaseActivity implements LoginView, PopupCallback {

    private static final String TAG = "SplashActivity";

    LoginPresenter presenter;

    AnalyticsTracker analytics;

    BiometricAuthenticator flowRunner;

    public Branch branch;
    public AnalysisService trackingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setListener, because presenter is null until it runs.
        SplashComponent.builder().appComponent(DrareTroApp.getInstance().getAppComponent()).build().injectMembers(this);

        presenter.setListener(this);

        //handle the deep link intent
        handleDeepLinkIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so the deep link and the attribution setup in
        // onStart read it.
        setIntent(intent);
        handleDeepLinkIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initBranch runs before presenter.start and on every start, so each return to the
        // foreground calls the Branch session setup again with the current intent's data.
        initBranch();

        presenter.start();
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void finish() {
        // Stopping here as well as in onStop ends the presenter as soon as the activity decides to
        // leave, so stop can run twice for one activity.
        presenter.stop();
        super.finish();
    }

    /**
     * Passes the host and last path segment of the intent's data to the presenter.
     */
    private void handleDeepLinkIntent(Intent intent) {
        if (null == intent.getData()) {
            return;
        }

        presenter.setCredentials(intent.getData().getHost(), intent.getData().getLastPathSegment());
    }

    private void initBranch() {
        Branch.sessionBuilder(this).withCallback((referringParams, error) -> onBranchSessionInit(referringParams, error))
                .withData(getIntent() != null ? getIntent().getData() : null)
                .init();

        Branch.getInstance().getLastAttributedTouchData((referringParams, error) -> onAttributionReceived(referringParams, error));
    }

    private void onNotEnabledConfirm(DialogInterface dialog, int which) {
        presenter.checkSession();
        dialog.dismiss();
    }

    private void onOsVersionConfirm(DialogInterface dialog, int which) {
        presenter.verifyProfile();
        dialog.dismiss();
    }

    @Override
    public boolean hasPendingSignUp() {
        // True only when the launching intent carries both the email and the password extras.
        return getIntent().getExtras() != null && getIntent().hasExtra("kEmail") && getIntent().hasExtra("kPassword");
    }

    @Override
    public boolean shouldShowResearcherConsent() {
        return ResearcherConsentHelper.instance.shouldShow(this);
    }

    @Override
    public void showLoginError() {
        startActivity(new Intent(this, OnBoardingMainActivity.class));
        finish();
    }

    @Override
    public void showAutoImageDisabled() {
        AppUtils.showBlacklistedSecondDialog(this, this, analytics);
    }

    @Override
    public void showSignUpPending() {
        if (!hasPendingSignUp()) {
            return;
        }

        // Hands the stored email and password to onboarding at the top of a new task; if a user is
        // already logged in, that user's email is passed as well.
        Intent pendingIntent = OnBoardingMainActivity.Companion.createIntent(this);

        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isUserAuthenticated()) {
            pendingIntent.putExtra("kLoggedInUserEmail", persistenceProvider.getAuth().getProfile().getUser().getEmail());
        }
        pendingIntent.putExtra("kEmail", getIntent().getExtras().getString("kEmail"));
        pendingIntent.putExtra("kPassword", getIntent().getExtras().getString("kPassword"));

        finish();
        startActivity(pendingIntent);
    }

    @Override
    public void showEmailVerification(String email) {
        Intent intent = SignUpMainActivity.Companion.createIntent(this, email);
        // CLEAR_TASK together with NEW_TASK makes sign-up the only activity in a new task, so back
        // does not return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPasswordError(final String supportedOSVersion) {
        // The dialog cannot be cancelled and closes only through OK, which asks the presenter to
        // verify the profile. The message fills [VALUE] with, for example, "Android 8.0" when the
        // version is "8.0".
        new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle)
                .setTitle(getString(R.string.os_not_supported_popup_title))
                .setMessage(getString(R.string.os_not_supported_popup_message).replace("[VALUE]", String.format("Android %s", supportedOSVersion)))
                .setPositiveButton(getString(R.string.s_ok), (dialog, which) -> onOsVersionConfirm(dialog, which))
                .setCancelable(false)
                .show();
    }

    @Override
    public void showEmailError(String minSupportedOsVersion) {
        // Starts the force-update screen as the root of a new task, carrying the minimum OS
        // version; this method does not call finish itself.
        Intent intent = new Intent(this, ForceUpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("minSupportedOsVersion", minSupportedOsVersion);
        startActivity(intent);
    }

    @Override
    public void showPasswordLogin(String profileUrl, String massUrl) {
        // Starts the UV index service, then opens home with the first string as the deep link. The
        // second string is added as extra data only when it is not empty.
        startService(new Intent(this, UVIndexService.class));

        Intent initIntent = new Intent(this, HomeActivity.class);

        initIntent.putExtra("kDeepLink", profileUrl);
        if (!TextUtils.isEmpty(massUrl)) {
            initIntent.putExtra("kDeepLinkExtraData", massUrl);
        }

        startActivity(initIntent);
        finish();
    }

    @Override
    public void showLogoutConfirmation(String email, String password) {
        // When the biometric status is NOT_ENABLED, a dialog that cannot be cancelled is shown,
        // and its OK asks the presenter to check the session again. For every other status, the
        // two strings go straight to showPasswordLogin.
        if (BiometricHelper.INSTANCE.checkStatus(this) == BiometricResult.NOT_ENABLED) {
            new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle)
                    .setTitle(getString(R.string.biometric_not_enabled_title))
                    .setMessage(getString(R.string.biometric_not_enabled_message))
                    .setPositiveButton(getString(R.string.s_ok), (dialog, which) -> onNotEnabledConfirm(dialog, which))
                    .setCancelable(false)
                    .show();

        } else {
            showPasswordLogin(email, password);
        }
    }

    @Override
    public void showBiometricPrompt(String email, String password) {
        // The success response is not read: success opens home with the given strings, and any
        // error finishes the splash.
        flowRunner.authenticate(new BiometricAuthenticator.AuthRequest(this), new UseCaseCallback<BiometricAuthenticator.AuthSuccess>() {
            @Override
            public void onSuccess(BiometricAuthenticator.AuthSuccess response) {
                loginWithCredentials(response);
            }

            @Override
            public void onError(ApiError error) {
                finish();
            }

            void loginWithCredentials(BiometricAuthenticator.AuthSuccess user) {
                showPasswordLogin(email, password);
            }
        });
    }

    private void onBranchSessionInit(JSONObject referringParams, BranchError error) {
        // A Branch error skips every tracking call and the sid payload handling; otherwise the
        // events run in the order B, A, D, payload, C.
        if (error != null) {
            return;
        }

        trackBranchEventB(referringParams);
        trackBranchEventA(referringParams);
        trackBranchEventD(referringParams);

        handleSidPayload(referringParams);

        trackBranchEventC(referringParams);
    }

    private void onAttributionReceived(JSONObject referringParams, BranchError error) {
        // isNull is true both for a missing key and for a JSON null, so either case ends here.
        if (null == referringParams || referringParams.isNull("last_attributed_touch_data")) {
            return;
        }

        try {
            Bundle extras = new Bundle();
            // Every top-level key is copied as a string, and getString turns numbers, booleans and
            // nested objects into their text. A JSONException on any key aborts the loop before
            // onRestoreState, so the tracker then gets nothing at all.
            Iterator<String> iter = referringParams.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                extras.putString(key, referringParams.getString(key));
            }
            analytics.onRestoreState(extras);

        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Both outcomes of the popup continue with the app version check.
     */
    @Override
    public void onOk() {
        presenter.checkAppVersion();
    }

    @Override
    public void onClose() {
        presenter.checkAppVersion();
    }

    private void trackBranchEventA(JSONObject json) {
        // The exception is caught per event, so one bad payload does not stop the calls that
        // follow it in onBranchSessionInit.
        try {
            trackingManager.trackEventA(json);
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    private void trackBranchEventB(JSONObject json) {
        trackingManager.trackEventB(json);
    }

    private void trackBranchEventC(JSONObject json) {
        try {
            trackingManager.trackEventC(json);
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    private void trackBranchEventD(JSONObject json) {
        try {
            trackingManager.trackEventD(json);
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

}

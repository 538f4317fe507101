/*
 * Shared base for the app's activities. It injects dependencies at creation, applies the OpenSans
 * typeface to the action bar, and owns one tracked progress dialog that the show methods replace
 * and that the dismiss methods and onPause clear. It also offers confirm, error and popup dialogs,
 * a session-expired path back to SplashActivity, and a static count of resumed activities.
 * handleSidPayload decrypts a "sid" field into an email and password; when both are present, it
 * opens SplashActivity if a valid login is stored and onboarding otherwise, finishing this
 * activity either way.
 */
package com.draretro.ui.base;

import app.base.ProgressDialogFragment;
import app.base.ProgressListener;
import app.dialogs.ChoiceCallback;
import app.dialogs.PopupCallback;
import app.colors.StyledTypefaceSpan;
import app.appconfig.StringUtils;
import app.imagestore.AppUtils;
import deeplink.DeeplinkRouter;
import errordialog.ErrorMessageDisplayer;
import errors.AppException;
import errordialog.ErrorMessageDisplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;

import io.realm.RealmObject;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements ChoiceCallback, ProgressListener {
    private static final String logTag = "BaseActivity";
    /**
     * Raised in onResume and lowered in onPause across every subclass, so it counts the activities
     * currently resumed. Moving from A to B gives 1, then 0 when A pauses, then 1 when B resumes.
     */
    public static int resumedActivityCount;
    public Typeface typeface;
    @BindView(R.id.wallet_button)
    Button walletButton;
    @Inject
    public PersistenceProviderInterface persistenceProvider;
    /**
     * Dispatched on every resume; it is set by injection in onCreate, so it is null before that.
     */
    @Inject
    public DeeplinkRouter sessionTracker;
    /**
     * The one progress dialog this activity tracks. Each show dismisses the previous one first,
     * and dismissing or pausing sets it back to null.
     */
    private ProgressDialogFragment progressDialog;

    private void storePendingPassword(String password) {
        DrareTroApp app = DrareTroApp.getInstance();
        if (app != null) {
            app.setPendingPassword(password);
        }
    }

    /**
     * Does nothing unless both values are non-blank. A valid stored auth sends the user to
     * SplashActivity with the logged-in email; otherwise the user goes to onboarding.
     */
    private void loginOrOpenOnBoarding(String email, String password) {
        if (!StringUtils.isBlank(email) && !StringUtils.isBlank(password)) {
            RealmObject auth = persistenceProvider.getAuth();
            if (auth != null && auth.isValid()) {
                openSplashLoggedIn(email, password, persistenceProvider.getAuth().getProfile().getUser().getEmail());
            } else {
                openOnBoarding(email, password);
            }
        }
    }

    /**
     * Keeps the password in the application and also passes both values as extras. The flags plus
     * finish leave the onboarding screen in place of this activity.
     */
    private void openOnBoarding(String email, String password) {
        if (!StringUtils.isBlank(email) && !StringUtils.isBlank(password)) {
            storePendingPassword(password);
            Intent intent = OnBoardingMainActivity.Companion.createIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("kEmail", email);
            intent.putExtra("kPassword", password);
            startActivity(intent);
            finish();
        }
    }

    /**
     * If any value, including the stored user's email, is blank, this falls back to onboarding.
     * The logged-in email extra is read again from the stored auth rather than taken from the
     * parameter.
     */
    private void openSplashLoggedIn(String email, String password, String loggedInUserEmail) {
        if (!StringUtils.isBlank(email) && !StringUtils.isBlank(password) && !StringUtils.isBlank(loggedInUserEmail)) {
            storePendingPassword(password);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("kLoggedInUserEmail", persistenceProvider.getAuth().getProfile().getUser().getEmail());
            intent.putExtra("kEmail", email);
            intent.putExtra("kPassword", password);
            startActivity(intent);
            finish();
        } else {
            openOnBoarding(email, password);
        }
    }

    private void showExitConfirmDialog(DialogInterface.OnClickListener cancelButton) {
        showConfirmDialog(cancelButton, R.string.no_connection_message, R.string.no_connection_title);
    }

    /**
     * Same flow as showProgress but with a text. Dismissing the old dialog first keeps at most one
     * tracked, and commitAllowingStateLoss lets this run after the state is saved instead of
     * throwing.
     */
    @Override
    public void onMessageChanged(final String message) {
        Log.d(logTag, this.getLocalClassName() + "showProgressDialogKeepKeyboard");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialogFragment.newInstanceWithText(message);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(progressDialog, ProgressDialogFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    public void showExitDialog() {
        showExitConfirmDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BaseActivity.this.finish();
            }
        });

    }

    /**
     * Session-expired path: it hides progress, shows a toast, and opens SplashActivity on a
     * cleared stack while finishing this activity.
     */
    public void onAuthRequired() {
        dismissProgress();
        Toast.makeText(BaseActivity.this, R.string.session_expired_message, Toast.LENGTH_SHORT).show();
        Intent i = new Intent(BaseActivity.this, SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void displayGeneralErrorMessage(AppException exception) {
        dismissProgress();
        ErrorMessageDisplayer errorFactory = new ErrorMessageDisplayer(this, BaseActivity.this.getSupportFragmentManager());
        errorFactory.show(exception);
    }

    @Override
    public void dismissProgress() {
        Log.d(logTag, this.getLocalClassName() + " dismissProgressDialog");
        // Nulling the field after dismissal means a second call, or a later show, finds nothing to
        // dismiss again.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /**
     * Checks for a valid stored auth while holding this activity's lock. When there is none, it
     * runs onAuthRequired, which finishes the activity, before returning false.
     */
    public boolean isUserAuthenticated() {
        synchronized (this) {
            RealmObject auth = persistenceProvider.getAuth();
            boolean isAuthenticated = auth != null && auth.isValid();
            if (!isAuthenticated) {
                onAuthRequired();
                return false;
            }
            return true;
        }
    }

    public void dismissProgress2() {
        Log.d(logTag, this.getLocalClassName() + " dismissProgressDialog");
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    public void showErrorDialog(int errorCode, String error) {
        // Skipped once the activity is finishing, so no error dialog is attached to a closing
        // screen.
        if (!isFinishing()) {
            ErrorMessageDisplayer messageDisplayer = new ErrorMessageDisplayer(this, this.getSupportFragmentManager());
            messageDisplayer.showMessage(error, errorCode);
        }
    }

    protected Pair decryptCredentials(String qrCode) {
        if (!StringUtils.isBlank(qrCode)) {
            String[] qrCodeArray = qrCode.split(":", 2);
            if (qrCodeArray.length >= 2) {

                String credentials = AppUtils.decryptAes(qrCodeArray[0], "CREDENTIALS_KEY_PLACEHOLDER", qrCodeArray[1]);
                if (!StringUtils.isBlank(credentials)) {
                    String[] credentialsArray = credentials.split(";");
                    if (credentialsArray.length >= 2) {
                        return Pair.create(credentialsArray[0], credentialsArray[1]);
                    }
                }
            }
        }
        return Pair.create(null, null);
    }

    @Override
    public void showProgress() {
        Log.d(logTag, this.getLocalClassName() + "showProgressDialogKeepKeyboard");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialogFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(progressDialog, ProgressDialogFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Ignores responses without a "sid" key or with a blank one; a JSONException while reading it
     * is only logged.
     */
    protected void handleSidPayload(JSONObject response) {
        try {
            if (response.has("sid")) {
                String sid = (String) response.get("sid");
                if (!StringUtils.isBlank(sid)) {
                    Pair<String, String> emailPassword = decryptCredentials(sid);
                    loginOrOpenOnBoarding(emailPassword.first,emailPassword.second);
                }
            }
        } catch (JSONException e) {
            Log.e(logTag, e.getLocalizedMessage());
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and its only button, labelled OK,
     * runs the given listener. Nothing is shown while the activity is finishing or being recreated
     * for a configuration change.
     */
    public void showConfirmDialog(DialogInterface.OnClickListener cancelButton, @StringRes int message,
                                  @StringRes int title) {

        if (!isFinishing() && !isChangingConfigurations()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle);
            builder.setTitle(getResources().getString(title));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(message));
            builder.setNegativeButton(getResources().getString(R.string.s_ok), cancelButton);
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        // Injection happens here, before onResume uses sessionTracker and before any method reads
        // persistenceProvider.
        DrareTroApp.getInstance().getAppComponent().injectBaseActivity(BaseActivity.this);
        // When Play services are not in a usable state, this shows the platform's error dialog if
        // one exists for that result; creation continues either way.
        int isPlayServiceAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (isPlayServiceAvailable != ConnectionResult.SUCCESS) {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, isPlayServiceAvailable, 879);
            if (dialog != null) {
                dialog.show();
            }
        }
        // Rewraps the current action bar title in a span covering its full length so it draws in
        // the loaded typeface.
        if (getSupportActionBar() != null) {
            StyledTypefaceSpan typefaceSpan = new StyledTypefaceSpan("", typeface);
            SpannableString actionBarTitle = new SpannableString(getSupportActionBar().getTitle());
            actionBarTitle.setSpan(typefaceSpan, 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(actionBarTitle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any progress dialog is dropped on pause, so a later show starts a new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        Log.d("RESUMED_ACT", Integer.toString(--BaseActivity.resumedActivityCount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sessionTracker.dispatch();
        resumedActivityCount++;
    }

    /**
     * Returns silently when walletButton has not been bound. Otherwise the user must be non-null,
     * and its display balance becomes the button text.
     */
    public void updateWalletButton(User user) {

        if (walletButton == null) {
            return;
        }

        walletButton.setVisibility(View.VISIBLE);
        walletButton.setText(user.getDisplayBalance());
    }

    public void showDialogFragment(DialogFragment dialog, String tag) {
        // Uses commit, which throws IllegalStateException once the activity has saved its state,
        // unlike the popup and progress methods.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, tag);
        ft.commit();
    }

    /**
     * Dismisses the dialog fragment shown under this tag, if one is.
     */
    public void dismissDialogFragment(String tag) {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    /**
     * The popup is added under its own tag and committed allowing state loss, so it may be lost if
     * state was already saved.
     */
    public void showPopup(GeneralPopup popup) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(popup, popup.getTag());
        ft.commitAllowingStateLoss();
    }

    public void showPopupWithCallback(PopupCallback callback, String alertMessage) {
        showPopup(GeneralPopup.createWithContent(R.layout.popup_alert_message,callback,R.id.alert_message,alertMessage));
    }

    /**
     * Both OK and close finish this activity.
     */
    public void showFinishPopup() {
        showPopup(GeneralPopup.createDefault(R.layout.popup_error, new PopupCallback() {
            @Override
            public void onOk() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        }));
    }

    protected void navigateTo(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }
}

/*
 * Runs a two-step phone confirmation on one screen with a single submit button. awaitingCode
 * decides whether a press sends the number or verifies the code, and showPhoneStep and
 * showCodeStep switch the views and that flag together. A successful send moves to the code step,
 * and a confirmed code ends the activity. A failed request keeps the current step and shows a
 * message under the matching field, so the same button retries. The SMS switch sends its change on
 * its own and is flipped back when the request fails.
 */
package com.draretro.ui.domains.settings.phone;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.imagestore.AppUtils;

import butterknife.ButterKnife;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.lorretec.draretro.ac.R;

import javax.inject.Inject;

/**
 * Adds (or, with "kUpdateMode", changes) the phone number that SMS reminders go to: the number is
 * sent (POST v4/phone_numbers), the server texts a code, and the code entered here confirms it
 * (POST v4/phone_numbers/verify); a confirmed number finishes the screen with RESULT_OK. The switch
 * turns SMS reminders on or off (PUT v5/users/reminders).
 */
public class AddNumberActivity extends BaseActivity {

    /** The calling codes offered by the country spinner. */
    static final String[] COUNTRY_CODES = {"+31", "+32", "+33", "+34", "+39", "+41", "+43", "+44", "+45", "+46", "+47", "+49", "+1"};

    /**
     * Filled by injectAddNumber in onCreate; every request on this screen goes through it.
     */
    @Inject
    NetworkApiProviderInterface networkApiProvider;

    LinearLayout confirmationContainer;
    RelativeLayout phoneContainerLl;
    Button submitButton;
    EditText confirmationCode;
    Spinner countryCode;
    EditText phoneInputLayout;
    View phoneInputLine;
    TextView phoneErrorMsg;
    View confirmationCodeUnderLine;
    TextView confirmationCodeErrorMsg;
    OpenSansBoldTextView resendCodeTv;
    ImageView verifyCodeImage;
    Toolbar toolbar;
    LinearLayout animatedSection;
    OpenSansTextView disclaimer;
    SwitchCompat activateSmsSwitch;
    LinearLayout bottomBar;
    OpenSansTextView toolbarTv;

    /** True once the number was sent and the screen waits for the texted code. */
    private boolean awaitingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_number);
        ButterKnife.bind(this);
        // networkApiProvider stays null until this call, so no request may be made earlier in
        // onCreate.
        DrareTroApp.getInstance().getAppComponent().injectAddNumber(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Only the toolbar title depends on update mode; sending and verifying use the same
        // requests either way.
        boolean updateMode = getIntent().getBooleanExtra("kUpdateMode", false);
        toolbarTv.setText(updateMode ? R.string.add_number_change_title : R.string.add_number_title);

        ArrayAdapter<String> codes = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, COUNTRY_CODES);
        codes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countryCode.setAdapter(codes);

        // A stored number prefills the form, and the spinner selects the matching calling code;
        // for example, +44 picks index 7. A code missing from COUNTRY_CODES, or a null one, leaves
        // the first entry, +31, selected.
        User user = persistenceProvider.getUser();
        if (user != null && user.getPhoneNumber() != null) {
            phoneInputLayout.setText(user.getPhoneNumber());
            for (int i = 0; i < COUNTRY_CODES.length; i++) {
                if (COUNTRY_CODES[i].equals(user.getPhoneCountryCode())) countryCode.setSelection(i);
            }
        }
        // Every opening starts at the phone step, even when a number is already stored.
        showPhoneStep();
    }

    private void showPhoneStep() {
        awaitingCode = false;
        confirmationContainer.setVisibility(View.GONE);
        phoneContainerLl.setVisibility(View.VISIBLE);
        phoneErrorMsg.setVisibility(View.GONE);
        submitButton.setText(R.string.add_number_send_code);
    }

    private void showCodeStep() {
        awaitingCode = true;
        confirmationContainer.setVisibility(View.VISIBLE);
        confirmationCodeErrorMsg.setVisibility(View.GONE);
        submitButton.setText(R.string.add_number_verify);
    }

    /**
     * Dispatches on awaitingCode, so the same button first sends the number and, after a
     * successful send, verifies the code.
     */
    void onSendCodeOrVerifyClicked() {
        if (awaitingCode) {
            verifyCode();
        } else {
            sendNumber();
        }
    }

    /**
     * A resend repeats the whole send with the current field contents, so an edited number is the
     * one sent. It does not return to the phone step, and on success it calls showCodeStep again,
     * which hides any earlier code error.
     */
    void onResendCodeButtonClicked() {
        sendNumber();
    }

    /**
     * The number is trimmed before the check, so surrounding spaces neither fail validation nor
     * reach the server.
     */
    private void sendNumber() {
        final String number = phoneInputLayout.getText().toString().trim();
        // Invalid input stops here, with no request and no progress dialog.
        if (!AppUtils.isValidPhoneNumber(number)) {
            phoneErrorMsg.setText(R.string.add_number_invalid_number);
            phoneErrorMsg.setVisibility(View.VISIBLE);
            return;
        }
        phoneErrorMsg.setVisibility(View.GONE);
        AuthenticationResponse auth = persistenceProvider.getAuth();
        showProgress();
        // The spinner's selected string, such as "+34", is passed separately from the number typed
        // in the field.
        networkApiProvider.createPhoneNumber(auth.getToken(), number, (String) countryCode.getSelectedItem(),
                new NetworkApiProviderObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        dismissProgress();
                        showCodeStep();
                    }

                    // A failed send shows the same invalid-number message whatever the status
                    // code, and it leaves awaitingCode as it was.
                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        dismissProgress();
                        phoneErrorMsg.setText(R.string.add_number_invalid_number);
                        phoneErrorMsg.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void verifyCode() {
        String code = confirmationCode.getText().toString().trim();
        // Only an empty code is refused locally; length and characters are left to the server.
        if (code.isEmpty()) {
            confirmationCodeErrorMsg.setText(R.string.add_number_invalid_code);
            confirmationCodeErrorMsg.setVisibility(View.VISIBLE);
            return;
        }
        AuthenticationResponse auth = persistenceProvider.getAuth();
        showProgress();
        // The first argument is sent as the texted confirmation code.
        networkApiProvider.verifyPhoneNumber(code, auth.getToken(), new NetworkApiProviderObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                // This is the only place that returns RESULT_OK; leaving by the up arrow finishes
                // without a result, so the caller gets RESULT_CANCELED.
                dismissProgress();
                setResult(RESULT_OK);
                finish();
            }

            // A rejected code keeps awaitingCode true, so the next press retries verification
            // instead of sending the number again.
            @Override
            public void onFailure(Throwable error, int statusCode) {
                dismissProgress();
                confirmationCodeErrorMsg.setText(R.string.add_number_invalid_code);
                confirmationCodeErrorMsg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the switch's state after the change, with no progress dialog; the switch already shows
     * the new state while the request runs.
     */
    void checkedSms() {
        AuthenticationResponse auth = persistenceProvider.getAuth();
        final boolean enabled = activateSmsSwitch.isChecked();
        // Interval, SMS, push, e-mail: only the SMS switch changes; null leaves the others as they are.
        networkApiProvider.updateReminders(auth.getProfileId(), auth.getToken(), null, enabled, null, null,
                new NetworkApiProviderObserver<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        // On failure the switch goes back to its state before the change, the
                        // opposite of what was sent; success needs no step, since the switch
                        // already matches.
                        activateSmsSwitch.setChecked(!enabled);
                    }
                });
    }

    /**
     * The up arrow closes the screen; every other menu item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

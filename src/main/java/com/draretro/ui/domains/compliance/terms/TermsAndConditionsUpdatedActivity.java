/*
 * Shows updated terms and privacy links and lets a logged-in user accept or decline them. onCreate
 * inflates the layout, injects dependencies, binds views and reports a screen-opened event, and
 * onResume fills both links. Accepting sends an agreement request and opens home on success.
 * Declining shows a popup whose close action logs out, wipes local data and restarts at the splash
 * screen. onPause cancels any pending accept request.
 */
package com.draretro.ui.domains.compliance.terms;

import com.draretro.R;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import app.dialogs.PopupCallback;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.database.RealmComponent;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.data.network.RetrofitNetworkServiceImpl;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.draretro.data.local.database.PersistenceProviderInterface;

public class TermsAndConditionsUpdatedActivity extends BaseActivity {

    /**
     * Package-private so the members injector can set them; they stay null until onCreate asks the
     * app component to inject this activity.
     */
    NetworkApiProviderInterface networkApi;
    PersistenceProviderInterface persistence;
    AnalyticsTracker analyticsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_and_conditions_updated);

        ((DrareTroApp) getApplicationContext()).getAppComponent().injectTerms(this);
        // Must follow setContentView, because the bound links are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        analyticsTracker.setScreen(ScreenCode.SIG01);
        // Uses termsUseCase, so injection must already have run; -1 is passed as the result state,
        // and both callbacks ignore the outcome.
        submitTermsEvent(ScreenCode.SIG01.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
        // termsCall is null until accept is tapped and stays set after the request ends; the
        // isCanceled check avoids cancelling it twice.
        if (termsCall != null && !termsCall.isCanceled()) {
            termsCall.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both links are rebuilt on every resume as HTML anchors from string resources; the
        // LinkMovementMethod set below is what makes an anchor open on tap.
        tocLink.setText(Html.fromHtml("<a href=\"" + getResources().getString(R.string.terms_and_conditions_url)  + "\">"
                +  getResources().getString(R.string.sign_up_terms_label)  + "</a>"));
        tocLink.setMovementMethod(LinkMovementMethod.getInstance());

        privacyPolicyLink.setText(Html.fromHtml("<a href=\"" + getResources().getString(R.string.privacy_policy_url)  + "\">"
                + getResources().getString(R.string.title_privacy_policy)  + "</a>"));
        privacyPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Holds the latest accept request; each tap replaces it, so onPause can cancel only the newest
     * one.
     */
    @Nullable
    private Call termsCall;
    @BindView(R.id.terms_updated_toc_link)
    OpenSansTextView tocLink;
    @BindView(R.id.terms_updated_privacy_link)
    OpenSansTextView privacyPolicyLink;
    TrackEventRepository termsUseCase;

    @OnClick(R.id.terms_updated_accept)
    public void onTermsAndConditionsAccepted() {

        // The stored auth and its profile must exist here, because the profile id and token
        // identify the user to the agreement request.
        final AuthenticationResponse auth = persistenceProvider.getAuth();
        showProgress();

        termsCall = RetrofitNetworkServiceImpl.getInstance().agreeTermsAndConditions(auth.getProfile().getProfileId(), auth.getToken());
        termsCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                dismissProgress();
                Toast.makeText(TermsAndConditionsUpdatedActivity.this, R.string.camera_manual_photo_failed, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                dismissProgress();

                // Only a 2xx response counts as acceptance; any other code shows the same toast as
                // a network failure.
                if (response.isSuccessful()) {
                    openHome();

                } else {
                    Toast.makeText(TermsAndConditionsUpdatedActivity.this, R.string.camera_manual_photo_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a tracking event with the given screen, event name and result state and no extra data;
     * a success is only cast, and an error is ignored.
     */
    private void submitTermsEvent(String screenID, String eventName, int resultState) {

        termsUseCase.sendEvent(new TrackEventRequestModel(screenID, eventName, resultState, null), new UseCaseCallback() {

            @Override
            public void onSuccess(UseCase.ApiSuccess response) {
                // The cast assumes the repository answers with its own Success type; any other
                // success type would throw here.
                TrackEventRepository.Success successResponse = (TrackEventRepository.Success) response;
                handleSuccess(successResponse);
            }

            public void handleSuccess(TrackEventRepository.Success response) {
            }


            @Override
            public void onError(ApiError apiError) {

            }
        });
    }

    @OnClick(R.id.terms_updated_decline)
    public void onTermsAndConditionsDeclined() {

        showDeclinePopup();
    }

    private void showDeclinePopup() {
        // Only closing the popup logs out; the OK action does nothing here.
        final GeneralPopup popup = GeneralPopup.createDefault(R.layout.popup_terms_declined, new PopupCallback() {
            @Override
            public void onOk() {
            }

            @Override
            public void onClose() {
                logout();
            }
        });
        showPopup(popup);
    }

    private void logout() {
        // Takes the token from the injected persistence rather than persistenceProvider; local
        // state is cleared only after the server confirms logout, and a failure just shows the
        // error message.
        networkApi.logout(persistence.getAuth().getToken(), new NetworkApiProviderObserver<Void>() {
            @Override
            public void onSuccess(Void strings) {
                RealmComponent.getInstance().clearRealm();
                SingleTinyDB.tinyDB.putBoolean("termsConditionsAccepted", false);
                Intent intent = new Intent(TermsAndConditionsUpdatedActivity.this, SplashActivity.class);

                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to
                // this screen; openHome uses the same pair.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(@NonNull Throwable e, int code) {
                Toast.makeText(TermsAndConditionsUpdatedActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openHome() {
        final Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        finish();
    }
}

/*
 * Redeems a business-partner code and drives a BusinessPartnerView through the result. A code
 * arrives either directly through redeemCode or from local storage through submitStoredCode;
 * redeemCode shows progress, runs the LocalCacheStore request and, in its anonymous callback,
 * reaches back into the presenter through package-private static accessors. On success the user is
 * tracked, saved and followed by a configuration fetch and possibly a prompt for missing data; on
 * failure one specific server message gets its own error and everything else a generic one.
 * setView or setListener must run before any redemption, because the view field starts null.
 */
package app.partner;

import analytics.AnalyticsTracker;

import android.util.Log;

import app.auth.ApiError;
import app.auth.ConfigurationUseCase;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.base.ProgressListener;
import app.local.LocalCacheStore;
import app.local.LocalDataSource;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerCodePresenter implements PartnerCodeView {
    private final AnalyticsTracker authRepository;
    private final LocalDataSource codeStore;
    private final LocalCacheStore partnerRepository;
    private final ConfigurationUseCase navigator;
    private final PersistenceProviderInterface persistenceProvider;
    private BusinessPartnerView view;

    public PartnerCodePresenter(
            AnalyticsTracker analyticsTracker,
            LocalDataSource localDataSource,
            LocalCacheStore localCacheStore,
            ConfigurationUseCase configurationUseCase,
            PersistenceProviderInterface persistenceProviderInterface
    ) {
        this.authRepository = analyticsTracker;
        this.codeStore = localDataSource;
        this.partnerRepository = localCacheStore;
        this.navigator = configurationUseCase;
        this.persistenceProvider = persistenceProviderInterface;
    }

    static void navigateAfterRedeem(PartnerCodePresenter partnerCodePresenter) {
        partnerCodePresenter.navigateToNextStep();
    }

    private void promptForMissingInfo(User user) {
        // Returning here also protects both checks below, which call getBusinessPartnerMetadata()
        // without a null test.
        if (user.getBusinessPartnerMetadata() == null) {
            return;
        }
        // The insurer test is negated between the two checks, so at most one prompt appears: with
        // requestAdditionalInformation true, the named insurer and no confirmedIdentityAt, the
        // identity prompt shows; for any other insurer, null included, with no profile metadata or
        // no sign-up information, the additional-info prompt shows.
        if (needsIdentityConfirmation(user)) {
            this.view.showIdentityPrompt();
        } else if (needsAdditionalInfo(user)) {
            this.view.showAdditionalInfoPrompt();
        }
    }

    private void navigateToNextStep() {
        // The second argument is null and no result is kept, so this presenter does not react to
        // the configuration fetch.
        this.navigator.fetchConfiguration(new UseCase.Destination(), null);
    }

    private boolean needsAdditionalInfo(User user) {
        return user.getBusinessPartnerMetadata().getRequestAdditionalInformation() && (user.getUserProfileMetadata() == null || user.getUserProfileMetadata().getSignupAdditionalInformation() == null) && !Objects.equals(user.getBusinessPartnerMetadata().getInsurer(), "Helan");
    }

    private boolean needsIdentityConfirmation(User user) {
        return user.getBusinessPartnerMetadata().getRequestAdditionalInformation() && user.getConfirmedIdentityAt() == null && Objects.equals(user.getBusinessPartnerMetadata().getInsurer(), "Helan");
    }

    static AnalyticsTracker getAuthRepository(PartnerCodePresenter partnerCodePresenter) {
        return partnerCodePresenter.authRepository;
    }

    static PersistenceProviderInterface getPersistenceProvider(PartnerCodePresenter partnerCodePresenter) {
        return partnerCodePresenter.persistenceProvider;
    }

    static BusinessPartnerView getView(PartnerCodePresenter partnerCodePresenter) {
        return partnerCodePresenter.view;
    }

    static void promptForUser(PartnerCodePresenter partnerCodePresenter, User user) {
        partnerCodePresenter.promptForMissingInfo(user);
    }

    public void setView(BusinessPartnerView businessPartnerView) {
        this.view = businessPartnerView;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void submitStoredCode() {
        String code = this.codeStore.getPromoCode();
        if (code == null) {
            return;
        }
        // The stored code is cleared before redemption starts, so it is gone even if the request
        // fails and a later submitStoredCode call will not retry it.
        this.codeStore.clearStoredCode();
        redeemCode(code);
    }

    @Override
    public void redeemCode(String code) {
        // The view is used without a null check here, so setView or setListener must already have
        // run.
        this.view.showProgress2();
        this.partnerRepository.execute(new LocalCacheStore.CodeRequest(code), new UseCaseCallback() {
            @Override
            public void onError(ApiError apiError) {
                Throwable error = apiError.throwable;
                if (error != null && error.getMessage() != null) {
                    try {
                        // The message is expected to be a JSON object holding an "error" array; a
                        // non-JSON message or a missing array throws JSONException, caught below.
                        JSONArray errors = new JSONObject(apiError.throwable.getMessage()).getJSONArray("error");
                        // JSONArray.isNull is also true for an empty array, which therefore gets
                        // the generic error; for example {"error":["Profile already used this
                        // code"]} shows the already-used error and returns early.
                        if (!errors.isNull(0) && "Profile already used this code".equals(errors.getString(0))) {
                            PartnerCodePresenter.getView(PartnerCodePresenter.this).showAlreadyUsedError();
                            PartnerCodePresenter.getView(PartnerCodePresenter.this).hideLoading();
                            return;
                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged and then fall through to the generic
                        // error.
                        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
                    }
                }
                PartnerCodePresenter.getView(PartnerCodePresenter.this).showGenericError();
                PartnerCodePresenter.getView(PartnerCodePresenter.this).hideLoading();
            }

            @Override
            public void onSuccess(UseCase.ApiSuccess apiSuccess) {
                handleSuccess((LocalCacheStore.UserResponse) apiSuccess);
            }

            public void handleSuccess(LocalCacheStore.UserResponse userResponse) {
                // Order: success UI, analytics for the partner and the code, saving the user, the
                // configuration fetch, and last the missing-info prompt.
                PartnerCodePresenter.getView(PartnerCodePresenter.this).showSuccess();
                User user = userResponse.user;
                PartnerCodePresenter.getAuthRepository(PartnerCodePresenter.this).trackPartnerAttribution(user.getBusinessPartner());
                PartnerCodePresenter.getAuthRepository(PartnerCodePresenter.this).applyPromoCode(code);
                PartnerCodePresenter.getPersistenceProvider(PartnerCodePresenter.this).saveUser(user);
                PartnerCodePresenter.navigateAfterRedeem(PartnerCodePresenter.this);
                PartnerCodePresenter.promptForUser(PartnerCodePresenter.this, user);
            }
        });
    }

    @Override // app.base.ProgressController
    public void setListener(ProgressListener listener) {
        // Any ProgressListener that is not a BusinessPartnerView throws ClassCastException here.
        setView((BusinessPartnerView) listener);
    }
}

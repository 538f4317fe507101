/*
 * Presenter for the referral screen. start reads the stored authentication and either asks the
 * view to reauthenticate or shows the profile's referral code. Sharing reuses the authentication
 * loaded by start, so start must run before shareReferralCode.
 */
package com.draretro.ui.domains.settings.referral;

import app.base.ProgressListener;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;

import referral.ReferralCodeView;
import referral.ReferralPresenter;

class ReferralCodePresenter implements ReferralPresenter {

    private final PersistenceProviderInterface persistenceProvider;
    private ReferralCodeView view;
    private AuthenticationResponse auth;

    ReferralCodePresenter(PersistenceProviderInterface persistenceProvider) {
        this.persistenceProvider = persistenceProvider;
    }

    private void checkAuthentication() {
        auth = persistenceProvider.getAuth();
        // A missing or invalid authentication sends the view to onAuthRequired and leaves the code
        // unshown.
        if (auth == null || !auth.isValid()) {
            view.onAuthRequired();
        }
    }

    private void showReferralCode() {
        String code = auth.getProfile().getReferralCode();
        view.showReferralCode(code);
    }

    @Override
    public void shareReferralCode() {
        // Requires start to have loaded a valid authentication; before that, auth is null.
        String code = auth.getProfile().getReferralCode();
        view.showShareSheet(code);
    }

    @Override
    public void attachView(ProgressListener view) {
        // The view must also implement ReferralCodeView, or the cast throws ClassCastException.
        setView((ReferralCodeView) view);
    }

    @Override
    public void start() {
        checkAuthentication();
        // The check is repeated so that the profile is read only when authentication is present
        // and valid.
        if (auth != null && auth.isValid()) {
            showReferralCode();
        }
    }

    public void setView(ReferralCodeView view) {
        this.view = view;
    }
}

package referral;

import app.base.ProgressListener;

/**
 * Drives the referral screen: start() shows the stored profile's code, shareReferralCode() offers
 * it for sharing.
 */
public interface ReferralPresenter {

    void attachView(ProgressListener view);

    void start();

    void shareReferralCode();
}

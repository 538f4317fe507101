package referral;

import app.base.ProgressListener;

/**
 * The referral screen: shows the profile's referral code, offers it for sharing, and sends the
 * user to sign in when no valid session is stored.
 */
public interface ReferralCodeView extends ProgressListener {

    void showReferralCode(String code);

    void showShareSheet(String code);

    void onAuthRequired();
}

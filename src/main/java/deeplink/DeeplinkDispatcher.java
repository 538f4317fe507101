/*
 * Loads a stored deeplink and routes it by its action string, either to a login handler or to a
 * navigation target. The target and the handler are set separately after construction. A link
 * whose receiver is not set yet stays in the store, so a later dispatch call can still deliver it.
 * Inactive links are cleared without routing, and active ones are cleared just before routing.
 */
package deeplink;

import android.util.Log;

import com.draretro.domain.deeplink.Deeplink;

import java.util.Objects;

import storage.DeepLinkStore;

public class DeeplinkDispatcher implements DeeplinkRouter {

    private DeepLinkStore deeplinkSource;
    private DeeplinkTarget target;
    private LoginHandler loginHandler;

    public DeeplinkDispatcher(DeepLinkStore deeplinkSource) {
        this.deeplinkSource = deeplinkSource;
    }

    @Override
    public void dispatch() {
        // With neither receiver set, it returns before touching the store, so nothing is loaded or
        // cleared.
        if (target == null && loginHandler == null) {
            return;
        }

        Deeplink deeplink = deeplinkSource.load();
        if (deeplink == null || deeplink.isEmpty()) {
            // skip empty result
            return;
        }

        // the receiver isn't ready yet
        if (target == null && !Objects.equals(deeplink.getAction(), "login")) {
            return;
        }

        // the login handler isn't ready yet
        if (loginHandler == null && Objects.equals(deeplink.getAction(), "login")) {
            return;
        }

        // An inactive link can never be delivered, so it is removed now instead of being kept for
        // a later dispatch.
        if (!deeplink.isActive()) {
            // drop inactive request
            deeplinkSource.clear();
            return;
        }

        // clear request if not skipped before
        deeplinkSource.clear();

        switch (deeplink.getAction()) {
            case "login":
                loginHandler.login(deeplink.getEmail());
                break;
            case "camera":
                target.openCamera();
                break;
            case "profile":
                target.openProfile();
                break;
            case "riskprofile":
                target.openRiskProfile();
                break;
            case "library":
                target.openLibrary();
                break;
            case "services":
                target.openServices();
                break;
            // Both "wallet" and "purchase" open the same wallet screen.
            case "wallet":
            case "purchase":
                target.openWallet();
                break;
            case "cases":
                target.openCases();
                break;
            case "uvindex":
                target.openUvIndex();
                break;
            case "faq":
                target.openFaq();
                break;
            case "settings":
                target.openSettings();
                break;
            case "clinical_studies":
                target.openClinicalStudies();
                break;
            case "reminders":
                target.openReminders();
                break;
            case "skintype":
                target.openSkinType();
                break;
            case "case_detail":
                // A missing or non-numeric extra is logged and the link is dropped.
                Integer caseId;
                try {
                    // For example, an extra of "42" opens case 42, while "abc" or a null extra
                    // throws here, and the link, already cleared, opens nothing.
                    caseId = Integer.valueOf(deeplink.getExtra());
                } catch (NumberFormatException e) {
                    Log.w(this.getClass().getSimpleName(), "Invalid case detail id > " + deeplink.getExtra());
                    break;
                }
                target.openCaseDetail(caseId);
                break;
            case "promocode":
                target.openPromoCode();
                break;
            case "insurancelinking":
                target.openInsuranceLinking();
                break;
            case "health-feedback":
                target.openHealthFeedback();
                break;
            case "invite":
                target.openInvite();
                break;
            case "partnerlinking":
                target.openPartnerLinking();
                break;
            // Unknown actions are only logged, and their link has already been removed from the
            // store.
            default:
                Log.w(this.getClass().getSimpleName(), "Unknown deeplink action > " + deeplink.getAction());
        }
    }

    @Override
    public void setTarget(DeeplinkTarget target) {
        this.target = target;
    }

    @Override
    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }
}

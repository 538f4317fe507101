/*
 * Navigation callbacks, one for each screen a deeplink can open. The dispatcher calls at most one
 * per routed link, and openCaseDetail gets the id parsed from the link's extra.
 */
package deeplink;

public interface DeeplinkTarget {
    void openCamera();

    void openProfile();

    void openRiskProfile();

    void openLibrary();

    void openServices();

    void openWallet();

    void openCases();

    void openUvIndex();

    void openFaq();

    void openSettings();

    void openClinicalStudies();

    void openReminders();

    void openSkinType();

    void openCaseDetail(int caseId);

    void openPromoCode();

    void openInsuranceLinking();

    void openHealthFeedback();

    void openInvite();

    void openPartnerLinking();
}

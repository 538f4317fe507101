/*
 * View contract for code redemption: progress, success, errors and follow-up prompts driven by
 * PartnerCodePresenter.
 */
package app.partner;

import app.base.ProgressListener;

public interface BusinessPartnerView extends ProgressListener {
    void hideLoading();

    void showAdditionalInfoPrompt();

    void showAlreadyUsedError();

    void showGenericError();

    void showIdentityPrompt();

    void showProgress2();

    void showSuccess();
}

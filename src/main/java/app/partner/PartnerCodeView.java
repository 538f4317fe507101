/*
 * Contract for redeeming a code directly or from storage, plus progress control.
 */
package app.partner;

import app.base.ProgressController;

public interface PartnerCodeView extends ProgressController {
    void redeemCode(String code);

    void submitStoredCode();
}

/*
 * Screen callbacks the login presenter drives: one display method per outcome of its check chain,
 * plus two boolean queries it reads mid-chain to pick a branch.
 */
package app.login;

import app.base.ProgressListener;

public interface LoginView extends ProgressListener {

    void showPasswordError(String message);

    void showEmailError(String message);

    void showLoginError();

    void showEmailVerification(String email);

    void showSignUpPending();

    void showPasswordLogin(String email, String password);

    void showBiometricPrompt(String email, String password);

    boolean shouldShowResearcherConsent();

    boolean hasPendingSignUp();

    void showLogoutConfirmation(String email, String password);

    void showAutoImageDisabled();
}

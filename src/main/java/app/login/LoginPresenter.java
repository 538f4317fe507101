/*
 * Login presenter contract: entry points into the login checks, plus credential storage.
 */
package app.login;

import app.base.ProgressController;

public interface LoginPresenter extends ProgressController {

    void checkSession();

    void checkAppVersion();

    void setCredentials(String email, String password);

    void verifyProfile();
}

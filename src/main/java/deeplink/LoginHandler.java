package deeplink;

/**
 * Receives the email carried by a deeplink whose action is login.
 */
public interface LoginHandler {
    void login(String email);
}

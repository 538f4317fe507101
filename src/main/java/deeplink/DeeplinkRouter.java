/*
 * Contract for delivering a stored deeplink once its receivers have been registered.
 */
package deeplink;

public interface DeeplinkRouter {

    void dispatch();

    void setTarget(DeeplinkTarget target);

    void setLoginHandler(LoginHandler loginHandler);
}

// Stand-in for the app's backend: a loopback MockWebServer answering the app's endpoints from memory.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockWebServer;

public final class StandInServer {
    private final MockWebServer server = new MockWebServer();
    private final Backend backend = new Backend();

    public void start() {
        try {
            server.setDispatcher(backend);
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            backend.setBase(url());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JSON bodies of the events the app has posted to v5/events, oldest first. */
    public java.util.List<String> trackedEvents() {
        return backend.events();
    }

    /** Sets the oldest app version and Android release the server still supports. */
    public void setMinimumVersions(String app, String android) {
        backend.minAppVersion = app;
        backend.minOsVersion = android;
    }

    /** Sets the UV index the server reports for any place (3.0 unless a test sets it). */
    public void setUvIndex(double index) {
        backend.uvIndex = index;
    }

    /** Turns one of an account's profile features (hide_algo_result, ...) on or off. */
    public void setFeature(String email, String name, boolean on) {
        backend.setFeature(email, name, on);
    }

    /** The user follows the link of the confirmation mail sent to the account with this e-mail (the address it signed up or logged in with). */
    public void confirmEmail(String email) {
        backend.confirmEmail(email);
    }

    /** Gives an account a plan running until the ISO date (a test's own grant; payments never give one). */
    public void setSubscription(String email, String expiresAt) {
        backend.setSubscription(email, expiresAt);
    }

    /** "METHOD path" of every request received (path without "/api/", e.g. "GET v4/profiles/3"), oldest first. */
    public java.util.List<String> requests() {
        return backend.requests();
    }

    /** The JSON bodies of the payment-methods requests (POST v5/payments/paymentMethods), oldest first. */
    public java.util.List<String> paymentRequests() {
        return backend.paymentRequests();
    }

    /** Lists a product in the catalogue (type "plan" or "smart_check", price in major units). */
    public void addProduct(String id, String name, String type, int days, String amountMajor, String currency) {
        backend.addProduct(id, name, type, days, amountMajor, currency);
    }

    /** Sets one value of the configuration's product section (e.g. "wallet_purchase_enabled"). */
    public void setProductConfig(String key, Object value) {
        backend.setProductConfig(key, value);
    }

    /** Sets a profile value of an account, e.g. "subscription_expire_at" or "standard_check_balance". */
    public void setProfileField(String email, String key, Object value) {
        backend.setProfileField(email, key, value);
    }

    /** Turns insurance linking (date of birth and insurance number after sign-up) on in the served configuration. */
    public void setInsuranceLinking(boolean on) {
        backend.insuranceLinking = on;
    }

    /** Someone (first name) joined at that time through the invite of the account with this e-mail (the real server learns it from its referral links). */
    public void addInvite(String email, String firstName, java.util.Date invitedAt) {
        backend.addInvite(email, firstName, invitedAt);
    }

    /** Turns the configuration's partner linking (show_partner_linking) on or off. */
    public void setPartnerLinking(boolean on) {
        backend.partnerLinking = on;
    }

    /** Names a business partner for onboarding in the served configuration (GET v5/configurations): the partner welcome greets it and shows its logo. */
    public void setOnboardingPartner(String name) {
        backend.onboardingPartner = name;
    }

    /** Sets one of the configuration's onboarding settings, e.g. "skip_onboarding_intro_screens" or "onboarding_promo_code". */
    public void setOnboardingSetting(String key, Object value) {
        backend.onboardingSettings.put(key, value);
    }

    /** The partner answers that this account's plan does not cover the app (POST v5/users/link-partner: SUCCESS_NOT_COVERED). */
    public void setPartnerPlanNotCovering(String email) {
        backend.uncovered.add(email);
    }

    /** Sets the device models the blacklist names (Build.MODEL is "robolectric" here). */
    public void setBlacklistedDevices(String... models) {
        backend.blacklistedDevices = java.util.List.of(models);
    }

    /** Makes the static insurers list (GET B2B/insurers.json) unreachable, or reachable again. */
    public void setInsurersUnavailable(boolean unavailable) {
        backend.insurersUnavailable = unavailable;
    }

    /** Gives a check an expert's feedback (its ER code and recommendation state); returns the feedback's id. */
    public int addFeedback(int analysisId, String message, String recommendationState) {
        return backend.addFeedback(analysisId, message, recommendationState);
    }

    /** The answers given in a check's chat (POST v5/chat), oldest first, as JSON: answer_id and user_input. */
    public java.util.List<String> chatAnswers(int analysisId) {
        return backend.chatAnswers(analysisId);
    }

    /** Publishes a Braze content card (text announcement) that Braze's content-card sync then answers. */
    public void addContentCard(String id, String title, String description, java.util.Map<String, String> extras) {
        backend.addContentCard(id, title, description, extras);
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }
}

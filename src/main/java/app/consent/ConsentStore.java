package app.consent;

/**
 * Stores the UTM partner that brought the user to the app, with the partner's display name.
 */
public interface ConsentStore {

    void saveUtmPartner(String partner, String partnerName);

    String getUtmPartner();

    String getUtmPartnerName();

    void clearUtmPartner();

    /**
     * Makes sure what was saved is written to storage before going on (saving writes in the
     * background); called once the user has signed in and accepted the terms.
     */
    void sync();
}

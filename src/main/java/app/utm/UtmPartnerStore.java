package app.utm;

import android.content.SharedPreferences;

import app.consent.ConsentStore;

/**
 * Simple {@link ConsentStore} implementation that stores UTM partner and partner name in SharedPreferences.
 */
public class UtmPartnerStore implements ConsentStore {
    private final SharedPreferences prefs;

    public UtmPartnerStore(SharedPreferences prefs){
        this.prefs = prefs;
    }
    @Override
    public void saveUtmPartner(String partner, String partnerName) {
        // Both values go in a single edit, so they are committed together; apply writes to disk in
        // the background.
        prefs.edit().putString("utm_partner", partner).putString("utm_partner_name", partnerName).apply();
    }

    @Override
    public String getUtmPartner() {
        // Returns null if nothing has been saved yet or after clearUtmPartner.
        return prefs.getString("utm_partner", null);
    }

    @Override
    public String getUtmPartnerName() {
        return prefs.getString("utm_partner_name", null);
    }

    @Override
    public void clearUtmPartner() {
        prefs.edit().remove("utm_partner").remove("utm_partner_name").apply();
    }

    @Override
    public void sync() {
        // An empty commit waits for the background writes of saveUtmPartner/clearUtmPartner.
        prefs.edit().commit();
    }
}

/*
 * Implements the link-payload handlers over four collaborators. The partner goes to the consent
 * store and to analytics. The whole payload goes to the analytics tracker's attributes. The deep
 * link goes to its store, and the promo code goes to the local data source. Each handler returns
 * at once on a null payload or a missing key. Each handler writes to its own target, so one
 * handler's result does not depend on another having run.
 */
package usersession;

import android.text.TextUtils;

import com.draretro.domain.deeplink.Deeplink;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;
import app.consent.ConsentStore;
import app.local.LocalDataSource;
import storage.DeepLinkStore;

/**
 * Reads the link parameters with the keys the stores use themselves: "utm_partner" and
 * "utm_partner_name" for the partner, "promocode" for a promo code, and the deep link fields
 * "action", "expire_in" (seconds, 0 = never expires), "extra" and "email". A payload without a
 * key leaves its store as it is.
 */
public class UserSessionImpl implements AnalysisService {

    private static final String KEY_PARTNER = "utm_partner";
    private static final String KEY_PARTNER_NAME = "utm_partner_name";
    private static final String KEY_PROMO_CODE = Deeplink.PROMOCODE;
    private static final String KEY_ACTION = "action";
    private static final String KEY_EXPIRE_IN = "expire_in";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_EMAIL = "email";

    private final LocalDataSource promoCodeStore;
    private final DeepLinkStore deepLinkStore;
    private final ConsentStore consentStore;
    private final AnalyticsTracker analyticsTracker;

    public UserSessionImpl(LocalDataSource promoCodeStore, DeepLinkStore deepLinkStore,
                           ConsentStore consentStore, AnalyticsTracker analyticsTracker) {
        this.promoCodeStore = promoCodeStore;
        this.deepLinkStore = deepLinkStore;
        this.consentStore = consentStore;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void trackEventA(JSONObject params) throws JSONException {
        if (params == null || !params.has(KEY_PARTNER)) {
            return;
        }
        String partner = params.getString(KEY_PARTNER);
        if (TextUtils.isEmpty(partner)) {
            return;
        }
        // The partner name is optional and is passed as null when the key is absent.
        consentStore.saveUtmPartner(partner, params.optString(KEY_PARTNER_NAME, null));
        // Attribution is tracked only after the partner is saved, and only for a non-empty
        // partner.
        analyticsTracker.trackPartnerAttribution(partner);
    }

    @Override
    public void trackEventB(JSONObject params) {
        if (params == null) {
            return;
        }
        // The payload is handed over whole, with no key checked, so later tracked events carry
        // every link parameter.
        analyticsTracker.setAttributes(params);
    }

    @Override
    public void trackEventC(JSONObject params) throws JSONException {
        if (params == null || !params.has(KEY_ACTION)) {
            return;
        }
        // A missing expire_in reads as 0, which by the class rule never expires. A missing extra
        // or email is passed as null.
        String action = params.getString(KEY_ACTION);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // DeeplinkStorage does not keep an empty link (action "none").
        deepLinkStore.save(new Deeplink(action, params.optLong(KEY_EXPIRE_IN, 0L),
                params.optString(KEY_EXTRA, null), params.optString(KEY_EMAIL, null)));
    }

    @Override
    public void trackEventD(JSONObject params) throws JSONException {
        if (params == null || !params.has(KEY_PROMO_CODE)) {
            return;
        }
        // The code is not checked for emptiness here and reaches savePromoCode as read.
        promoCodeStore.savePromoCode(params.getString(KEY_PROMO_CODE));
    }
}

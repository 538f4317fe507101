package navigation;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.squareup.otto.Bus;

import app.local.LocalDataSource;

/**
 * Keeps the promo code captured before sign-up (from a link or a partner) in its preferences file
 * until it is redeemed. Saving or syncing a code posts PromoCodeSaved on the bus, so an open
 * screen that redeems codes (HomeActivity) submits it. The posts go through the Handler, which
 * runs them on the thread the bus requires, whichever thread saved the code.
 */
public class NavigationStoreImpl implements LocalDataSource {

    private static final String PROMO_CODE_KEY = "promo_code";

    private final SharedPreferences preferences;
    private final Bus bus;
    private final Handler handler;

    public NavigationStoreImpl(SharedPreferences preferences, Bus bus, Handler handler) {
        this.preferences = preferences;
        this.bus = bus;
        this.handler = handler;
    }

    /**
     * A blank code is not kept; a new code replaces the one stored.
     */
    @Override
    public void savePromoCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        preferences.edit().putString(PROMO_CODE_KEY, code).apply();
        announce(code);
    }

    /**
     * Null when no code is waiting.
     */
    @Override
    public String getPromoCode() {
        return preferences.getString(PROMO_CODE_KEY, null);
    }

    @Override
    public void clearStoredCode() {
        preferences.edit().remove(PROMO_CODE_KEY).apply();
    }

    /**
     * Announces a code that is still waiting again, for instance once the user has signed in and
     * accepted the terms, so it is redeemed for that account.
     */
    @Override
    public void sync() {
        String code = getPromoCode();
        if (!TextUtils.isEmpty(code)) {
            announce(code);
        }
    }

    private void announce(String code) {
        handler.post(() -> bus.post(new PromoCodeSaved(code)));
    }

    /**
     * Posted on the bus when a promo code is waiting to be redeemed.
     */
    public static final class PromoCodeSaved {

        public final String code;

        public PromoCodeSaved(String code) {
            this.code = code;
        }
    }
}

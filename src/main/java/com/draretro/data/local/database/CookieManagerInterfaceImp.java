package com.draretro.data.local.database;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Clears the cookies the app's web views stored, so a logged-out user leaves no web session behind.
 * The web view cookie store is one for the whole app, so the context is not needed to reach it.
 */
public class CookieManagerInterfaceImp implements CookieManagerInterface {

    public CookieManagerInterfaceImp(Context context) {
    }

    @Override
    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}

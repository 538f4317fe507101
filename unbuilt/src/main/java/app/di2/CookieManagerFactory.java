package app.di2;

import com.draretro.data.local.database.CookieManagerInterface;

import ra.b_2;
import ra.d_2;

/**
 * Each get() builds a new CookieManagerInterfaceImp from the module's context.
 */
public final class CookieManagerFactory implements b_2 {

    private final AppModule module;

    public CookieManagerFactory(AppModule module) {
        this.module = module;
    }

    public static CookieManagerFactory create(AppModule module) {
        return new CookieManagerFactory(module);
    }

    public static CookieManagerInterface provideCookieManager(AppModule module) {
        return (CookieManagerInterface) d_2.e(module.provideCookieManager());
    }

    @Override
    public CookieManagerInterface get() {
        return provideCookieManager(module);
    }
}

/*
 * Dagger factory for CookieManagerInterface: get() defers to the static builder, which calls
 * AppModule.provideCookieManager and null-checks the result.
 */
package app.di2;

import com.draretro.data.local.database.CookieManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory {

    private final AppModule module;

    public CookieManagerFactory(AppModule module) {
        this.module = module;
    }

    public static CookieManagerFactory create(AppModule module) {
        return new CookieManagerFactory(module);
    }

    /**
     * Each call constructs a new CookieManagerInterfaceImp over the module's Context, so no
     * instance is shared.
     */
    public static CookieManagerInterface provideCookieManager(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCookieManager());
    }

    @Override
    public CookieManagerInterface get() {
        return provideCookieManager(module);
    }
}

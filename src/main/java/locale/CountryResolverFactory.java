/*
 * get resolves both providers on each call and passes the results straight to a new
 * CountryResolver. Whether resolvers share the persistence and telephony objects depends on the
 * providers' own scopes, and create only forwards to the constructor.
 */
package locale;

import android.telephony.TelephonyManager;

import com.draretro.data.local.database.PersistenceProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of CountryResolver: a new one on every get(). */
public final class CountryResolverFactory implements Factory<CountryResolver> {
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;

    public CountryResolverFactory(Provider<PersistenceProviderInterface> persistenceProvider,
                                  Provider<TelephonyManager> telephonyManagerProvider) {
        this.persistenceProvider = persistenceProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
    }

    public static CountryResolverFactory create(Provider<PersistenceProviderInterface> persistenceProvider,
                                                Provider<TelephonyManager> telephonyManagerProvider) {
        return new CountryResolverFactory(persistenceProvider, telephonyManagerProvider);
    }

    @Override
    public CountryResolver get() {
        // The providers are read here, not when the factory is built, so each resolver gets
        // whatever they supply at that moment.
        return new CountryResolver(persistenceProvider.get(), telephonyManagerProvider.get());
    }
}

/*
 * Builds the app's shared services from one Context: system services, Realm-backed persistence,
 * Retrofit-backed network providers, preference files, and the stores, repositories and buses
 * layered on them. Builders receive their collaborators as parameters instead of calling one
 * another, so the caller fixes the order of construction. For example, provideLocalRepository
 * needs a PersistenceProviderInterface, which provideRealmPersistence builds from a Realm and a
 * RealmProvider. Some builders return instances held elsewhere: the Context itself, system
 * services, preference files, Realm, Retrofit, Braze, Branch and the RxSchedulers bus. Each of the
 * others constructs a new object on every call.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.braze.Braze;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.CookieManagerInterfaceImp;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.database.RealmPersistenceProvider;
import com.draretro.data.local.database.RealmProvider;
import com.draretro.data.local.prefs.SharedPrefsUserPropertiesTracker;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.RetrofitNetworkMySvService;
import com.draretro.data.network.RetrofitNetworkService;
import com.draretro.data.network.RetrofitNetworkServiceImpl;
import com.draretro.data.network.ServerApiProvider;
import com.draretro.domain.billingDropin.data.repository.MemoryPaymentRepository;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;
import com.draretro.domain.deeplink.DeeplinkStorage;

import eltanix.FetchAnalysesUseCase;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;
import app.data.assessment.AssessmentApi;
import app.data.assessment.VelvazoNetworkRepository;
import authenticator.Authenticator;
import di.CacheManager;
import app.auth.ConfigurationUseCase;
import deeplink.DeeplinkDispatcher;
import deeplink.DeeplinkRouter;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import app.imagestore.ImageStorage;
import io.realm.Realm;
import app.local.LocalCacheStore;
import auth.AuthenticationApi;
import localstore.LocalRepositoryImpl;
import navigation.NavigationStoreImpl;
import network.ConnectivityNetworkChecker;
import network.NetworkChecker;
import app.partner.PartnerCodePresenter;
import app.partner.PartnerCodeView;
import profile.CheckRepository;
import profile.ProfileRepositoryImpl;
import richtext.AppFonts;
import richtext.TypefaceProvider;
import io.branch.referral.Branch;
import schedulers.RxSchedulers;
import session.SessionManager;
import api.ApiService;
import sessionsource.SessionRepositoryImpl;
import sessionsource.SessionSourceImpl;
import app.utm.UtmPartnerStore;
import storage.DeepLinkStore;
import app.local.LocalDataSource;
import app.obrovo.AccountRepository;
import app.obrovo.DataSource;
import app.obrovo.RetrofitPermissionService;
import app.obrovo.RetrofitObroVoService;
import usersession.AnalysisService;
import usersession.UserSessionImpl;
import app.utm.UtmPartnerStore;

public class AppModule {

    /**
     * Set only in the constructor. provideBraze and provideAssessmentStorage take their own
     * Context parameter instead, which shadows this field.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    /**
     * Package-private like several builders here, so only code in app.di2 can call it; returns the
     * Retrofit singleton held by RetrofitNetworkServiceImpl.
     */
    RetrofitNetworkService provideRetrofitService() {
        return RetrofitNetworkServiceImpl.getInstance();
    }

    /**
     * A second Retrofit instance; provideNetworkApiProvider pairs it with the default one in a
     * ServerApiProvider.
     */
    RetrofitNetworkMySvService provideMySvService() {
        return RetrofitNetworkServiceImpl.getInstanceMySv();
    }

    /**
     * Realm.getDefaultInstance works only after Realm has been given a default configuration, and
     * the instance it returns is confined to the calling thread.
     */
    public Realm provideRealm() {
        return Realm.getDefaultInstance();
    }

    public RealmProvider provideRealmProvider() {
        return new RealmProvider();
    }

    /**
     * Its result feeds four builders here: provideCacheManager, provideUserRepository,
     * provideLocalRepository and provideSubscriptionRepository.
     */
    public PersistenceProviderInterface provideRealmPersistence(Realm realm, RealmProvider realmProvider) {
        return new RealmPersistenceProvider(realm, realmProvider);
    }

    /**
     * getSystemService returns Object, hence the cast; provideNetworkMonitor expects this manager.
     */
    public ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public NetworkChecker provideNetworkMonitor(ConnectivityManager connectivityManager) {
        return new ConnectivityNetworkChecker(connectivityManager);
    }

    /**
     * Creates a fresh ImageStorage on each call, so AssessmentCacheFactory.get() yields a new one
     * every time too.
     */
    public ImageStorage provideAssessmentCache() {
        return new ImageStorage(context);
    }

    public NetworkApiProviderInterface provideNetworkApiProvider(RetrofitNetworkService retrofitNetworkService, RetrofitNetworkMySvService retrofitNetworkMySvService) {
        return new ServerApiProvider(retrofitNetworkService, retrofitNetworkMySvService);
    }

    PaymentRepository provideMemoryPaymentRepository(AuthenticationApi authenticationApi, NetworkApiProviderInterface networkApiProviderInterface) {
        return new MemoryPaymentRepository(authenticationApi, networkApiProviderInterface);
    }

    private final String userPropertiesPrefsName = "draretroUserProperties";

    UserPropertiesTracker provideUserPropertiesTracker() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app's user ID can read or write the file.
        return new SharedPrefsUserPropertiesTracker(context.getSharedPreferences(userPropertiesPrefsName, 0));
    }

    public TelephonyManager provideTelephonyManager() {
        return (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Wraps whatever SharedPreferences it is given. The module has four builders of that same
     * unqualified type (DEEPLINK_SP, UTM_PARTNER_SP, PROMO_CODE_SP and the default file), so the
     * caller decides which file backs the TinyDB.
     */
    public TinyDB provideTinyDb(SharedPreferences sharedPreferences) {
        return new TinyDB(sharedPreferences);
    }

    UtmPartnerStore provideSessionStore(SharedPreferences sharedPreferences) {
        return new UtmPartnerStore(sharedPreferences);
    }

    /**
     * Passes its four stores to UserSessionImpl in declared order. In this module,
     * provideNavigationStore builds a LocalDataSource, provideDeepLinkStore a DeepLinkStore,
     * provideSessionStore a UtmPartnerStore and provideUserRepository an AnalyticsTracker.
     */
    AnalysisService provideUserSession(LocalDataSource navigationStore, DeepLinkStore deepLinkStore, UtmPartnerStore consentStore, AnalyticsTracker persistenceRepository) {
        return new UserSessionImpl(navigationStore, deepLinkStore, consentStore, persistenceRepository);
    }

    /**
     * The Context parameter shadows the field; Braze.getInstance returns the SDK's shared instance
     * for that Context.
     */
    Braze provideBraze(Context context) {
        return Braze.getInstance(context);
    }

    public DataSource provideRemoteDataSource(RetrofitNetworkService retrofitNetworkService, AuthenticationApi authenticationApi) {
        return new RetrofitPermissionService(retrofitNetworkService, authenticationApi);
    }

    public CacheManager provideCacheManager(PersistenceProviderInterface persistenceRepository) {
        return new CacheManager(persistenceRepository);
    }

    /**
     * Creates a new Otto Bus on every call. ThreadEnforcer.MAIN makes it reject register,
     * unregister and post calls made off the main thread. This differs from
     * provideSchedulerProvider, which returns the bus held by RxSchedulers.
     */
    Bus provideMainScheduler() {
        return new Bus(ThreadEnforcer.MAIN);
    }

    FetchAnalysesUseCase provideDataManager(NetworkApiProviderInterface repository, AuthenticationApi authenticationApi) {
        return new FetchAnalysesUseCase(repository, authenticationApi);
    }

    TypefaceProvider provideAssessmentStorage(Context context) {
        return new AppFonts(context);
    }

    /**
     * excludeFieldsWithoutExposeAnnotation makes this Gson read and write only fields marked with
     * the Expose annotation; provideDeepLinkStore takes a Gson parameter of this type.
     */
    Gson provideGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public AssessmentApi provideRemoteRepository(RetrofitNetworkService retrofitNetworkService, AuthenticationApi authenticationApi) {
        return new VelvazoNetworkRepository(retrofitNetworkService, authenticationApi);
    }

    Authenticator provideFileManager() {
        return new Authenticator(context);
    }

    LocalCacheStore provideSyncRepository(NetworkApiProviderInterface networkApiProvider, AuthenticationApi authenticationApi) {
        return new LocalCacheStore(networkApiProvider, authenticationApi);
    }

    public AnalyticsTracker provideUserRepository(PersistenceProviderInterface persistenceProvider, CacheManager cacheManager) {
        return new AnalyticsTrackerImpl(persistenceProvider, cacheManager);
    }

    /**
     * Takes the same two arguments as provideRemoteDataSource and provideRemoteRepository but
     * builds a RetrofitObroVoService; AccountRepositoryFactory wraps this builder.
     */
    public AccountRepository provideAccountRepository(RetrofitNetworkService retrofitNetworkService, AuthenticationApi authenticationApi) {
        return new RetrofitObroVoService(retrofitNetworkService, authenticationApi);
    }

    /**
     * Eight builders in this module take the resulting AuthenticationApi as a parameter: payment,
     * remote data source, analyses use case, remote repository, sync, account, ApiService and
     * profile.
     */
    public AuthenticationApi provideLocalRepository(PersistenceProviderInterface persistenceProvider) {
        return new LocalRepositoryImpl(persistenceProvider);
    }

    public SessionManager provideSessionManager(ApiService apiService) {
        return new SessionSourceImpl(apiService);
    }

    Branch provideBranch() {
        return Branch.getInstance();
    }

    /**
     * Public, and returns whatever bus RxSchedulers.INSTANCE holds instead of constructing one as
     * provideMainScheduler does; SchedulerProviderFactory calls this builder.
     */
    public Bus provideSchedulerProvider() {
        return RxSchedulers.INSTANCE.getBus();
    }

    public CookieManagerInterface provideCookieManager() {
        return new CookieManagerInterfaceImp(context);
    }

    DeeplinkRouter provideDeepLinkRepository(DeepLinkStore deepLinkStore) {
        return new DeeplinkDispatcher(deepLinkStore);
    }

    /**
     * The caller decides which SharedPreferences file backs the store; provideDeepLinkPreferences
     * is the builder for the DEEPLINK_SP file.
     */
    DeepLinkStore provideDeepLinkStore(SharedPreferences sharedPreferences, Gson gson) {
        return new DeeplinkStorage(sharedPreferences, gson);
    }

    private final String deepLinkPrefsName = "DEEPLINK_SP";

    /**
     * Mode 0 again. Android keeps one SharedPreferences object per file name in a process, so
     * repeated calls return the same object.
     */
    SharedPreferences provideDeepLinkPreferences() {
        return context.getSharedPreferences(deepLinkPrefsName, 0);
    }

    private final String utmPartnerPrefsName = "UTM_PARTNER_SP";

    SharedPreferences provideUtmPreferences() {
        return context.getSharedPreferences(utmPartnerPrefsName, 0);
    }

    private final String promoCodePrefsName = "PROMO_CODE_SP";

    SharedPreferences providePromoCodePreferences() {
        return context.getSharedPreferences(promoCodePrefsName, 0);
    }

    /**
     * The app's default preferences file, separate from the three named files above.
     */
    SharedPreferences provideDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ApiService provideRepository(AuthenticationApi authenticationApi
            , NetworkApiProviderInterface networkApiProvider
    ) {
        return new SessionRepositoryImpl(authenticationApi
                , networkApiProvider
        );
    }

    CheckRepository provideProfileRepository(AuthenticationApi authenticationApi, NetworkApiProviderInterface networkApiProvider) {
        return new ProfileRepositoryImpl(authenticationApi, networkApiProvider);
    }

    /**
     * Passes five collaborators to a PartnerCodePresenter and returns it as a PartnerCodeView. In
     * this module the LocalDataSource comes from provideNavigationStore and the LocalCacheStore
     * from provideSyncRepository.
     */
    PartnerCodeView provideSubscriptionRepository(AnalyticsTracker analyticsTracker, LocalDataSource localDataSource, LocalCacheStore localCacheStore, ConfigurationUseCase configurationUseCase, PersistenceProviderInterface persistenceProvider) {
        return new PartnerCodePresenter(analyticsTracker, localDataSource, localCacheStore, configurationUseCase, persistenceProvider);
    }

    LocalDataSource provideNavigationStore(SharedPreferences sharedPreferences, Bus schedulers) {
        // Creates a Handler bound to the main looper on each call, so anything the store posts
        // through it runs on the UI thread, whichever thread built the store.
        return new NavigationStoreImpl(sharedPreferences, schedulers, new Handler(Looper.getMainLooper()));
    }
}

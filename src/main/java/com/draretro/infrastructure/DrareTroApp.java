/*
 * Sets up the app process: onCreate builds the dependency component, publishes this object through
 * getInstance, and starts Branch, Realm, Braze, shared preferences, Firebase Crashlytics and
 * logging in a fixed order. getInstance returns null until onCreate has run, and activities use it
 * to reach the component, the preferences and a short-lived pending password. The stored user is
 * read only after Realm is set up, and that user's tracking consent decides Crashlytics
 * collection. The process lifecycle observer clears the pending password whenever the app leaves
 * the foreground.
 */
package com.draretro.infrastructure;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.di2.AppComponent;
import app.di2.AppModule;
import app.di2.DaggerDrareTroComponent;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.configuration.BrazeConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretro.data.local.database.RealmDbMigration;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.User;

import di.BrazeConfigProvider;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

import logging.LoggerFactory;

import io.branch.referral.Branch;

public class DrareTroApp extends Application implements LifecycleObserver {

    /**
     * Set to the default locale in onCreate and replaced by the new configuration's locale on
     * every configuration change; it is shared statically across the app.
     */
    public static Locale currentLocale;

    private static DrareTroApp instance;

    private AppComponent appComponent;

    private SharedPreferences preferences;

    /**
     * Password held in memory for getPendingPassword callers; it is cleared when the whole app
     * goes to the background.
     */
    private String pendingPassword;

    /**
     * Opens the file through DynamicRealm, which needs no model classes, to read the stored schema
     * version. Versions 6 and below are deleted rather than migrated, so the next open recreates
     * the file. The dynamic instance is closed before deleting, since Realm refuses to delete a
     * file that is still open.
     */
    private void deleteRealmIfMigrationNeeded(RealmConfiguration realmConfig) {

        DynamicRealm dynamicRealm = DynamicRealm.getInstance(realmConfig);
        boolean isMigrationRequired = dynamicRealm.getVersion() <= 6;
        dynamicRealm.close();

        if (isMigrationRequired) {
            Realm.deleteRealm(realmConfig);
        }

    }

    public static DrareTroApp getInstance() {
        return instance;
    }

    private void registerProcessLifecycleObserver(){
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void setPendingPassword(String pendingPassword) {
        this.pendingPassword = pendingPassword;
    }

    public String getPendingPassword() {
        return pendingPassword;
    }

    public AppComponent getAppComponent() {

        return appComponent;

    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void initRealm() {
        // Schema version 19 with RealmDbMigration becomes the default configuration. An old file
        // is wiped first, and opening then closing an instance makes the migration or creation
        // happen now rather than on first use.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().schemaVersion(19).migration(new RealmDbMigration()).build();
        Realm.setDefaultConfiguration(realmConfig);
        deleteRealmIfMigrationNeeded(realmConfig);
        Realm.getInstance(realmConfig).close();
    }

    public void initBraze(Application application) {
        BrazeConfigProvider brazeConfigProvider = BrazeConfigProvider.INSTANCE;
        BrazeConfig config = brazeConfigProvider.createConfig();
        brazeConfigProvider.init();
        Braze.configure(application, config);
        application.registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * ProcessLifecycleOwner sends ON_PAUSE once for the whole app, after its last visible activity
     * pauses, so the password does not outlive the foreground session.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onApplicationBackgrounded(){
        pendingPassword = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentLocale = newConfig.locale;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Branch.getAutoInstance(this);

        appComponent = DaggerDrareTroComponent.builder()
                .appModule(new AppModule(this))
                .build();

        instance = this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Realm.init(this);
        currentLocale = Locale.getDefault();

        initBraze(this);
        SingleTinyDB.tinyDB = appComponent.getTinyDb();

        initRealm();

        User user = getAppComponent().getPersistenceProvider().getUser();
        FirebaseApp.initializeApp(this);
        // Collection stays on when no user is stored. With a stored user it follows that user's
        // tracking consent, so a user who declined turns it off.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(user == null || user.getTrackingConsent());

        appComponent.getUserPropertiesTracker().deleteSessionRetries();

        registerProcessLifecycleObserver();

        LoggerFactory.init(this);
    }
}

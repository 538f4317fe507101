/*
 * Static setters that each copy one dependency object into a field of the given HomeActivity,
 * twelve in all. They keep no state and check nothing, so a null argument is stored as given and a
 * second call replaces the earlier value. A method's name does not always match the field it
 * fills, so the parameter type is what tells which field a call sets; for example injectRouter
 * writes eventBus and injectTracker writes partnerCodeView.
 */
package com.draretro.ui.domains.home;

import app.auth.ZendeskIdsFetcher;

import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import app.profile.usecase.FetchUserProfileUseCase;
import studies.FeedbackRequester;
import app.local.LocalDataSource;
import userprofile.StandardCheckUseCase;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import app.imagestore.ImageStorage;
import app.partner.PartnerCodeView;
import app.appconfig.ZendeskHelper;
import network.NetworkChecker;

/**
 * Abstract and never instantiated here; every member is static and relies on the HomeActivity
 * fields being visible from this package.
 */
public abstract class HomeActivityMembersInjector implements MembersInjector {
    public static void injectRouter(HomeActivity homeActivity, Bus eventBus) {
        homeActivity.eventBus = eventBus;
    }

    public static void injectNavigator(HomeActivity homeActivity, NetworkChecker networkChecker) {
        homeActivity.networkChecker = networkChecker;
    }

    public static void injectSessionService(HomeActivity homeActivity, StandardCheckUseCase standardCheckUseCase) {
        homeActivity.standardCheckUseCase = standardCheckUseCase;
    }

    public static void injectFoldersService(HomeActivity homeActivity, FetchUserProfileUseCase profileUseCase) {
        homeActivity.profileUseCase = profileUseCase;
    }

    public static void injectAnalyticsService(HomeActivity homeActivity, FeedbackRequester feedbackUseCase) {
        homeActivity.feedbackUseCase = feedbackUseCase;
    }

    public static void injectPreferences(HomeActivity homeActivity, ZendeskIdsFetcher zendeskIdsFetcher) {
        homeActivity.zendeskIdsFetcher = zendeskIdsFetcher;
    }

    public static void injectSettings(HomeActivity homeActivity, ImageStorage imageStorage) {
        homeActivity.imageStorage = imageStorage;
    }

    /**
     * The parameter name and the field name differ: this writes networkApiProvider.
     */
    public static void injectNetworkApi(HomeActivity homeActivity, NetworkApiProviderInterface networkApiProviderInterface) {
        homeActivity.networkApiProvider = networkApiProviderInterface;
    }

    public static void injectTracker(HomeActivity homeActivity, PartnerCodeView partnerCodeView) {
        homeActivity.partnerCodeView = partnerCodeView;
    }

    public static void injectUserService(HomeActivity homeActivity, LocalDataSource localDataSource) {
        homeActivity.localDataSource = localDataSource;
    }

    public static void injectUserPropertiesTracker(HomeActivity homeActivity, UserPropertiesTracker userPropertiesTracker) {
        homeActivity.userPropertiesTracker = userPropertiesTracker;
    }

    /**
     * ZendeskHelper goes to zendeskHelper, separate from the ZendeskIdsFetcher that
     * injectPreferences stores in zendeskIdsFetcher.
     */
    public static void injectAppSettings(HomeActivity homeActivity, ZendeskHelper zendeskHelper) {
        homeActivity.zendeskHelper = zendeskHelper;
    }
}

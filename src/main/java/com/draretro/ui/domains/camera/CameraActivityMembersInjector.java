/*
 * Assigns dependencies directly to CameraActivity's package-visible fields. Each static method
 * covers one field, and the abstract class has no instance state of its own.
 */
package com.draretro.ui.domains.camera;

import cameraui.CameraContract;

import dagger.MembersInjector;

import app.store.AppStore;
import stores.SettingsStore;

import richtext.TypefaceProvider;

public abstract class CameraActivityMembersInjector implements MembersInjector<CameraActivity> {

    public static void injectAnalyticsStore(CameraActivity instance, AppStore store) {
        instance.analyticsStore = store;
    }

    public static void injectSettingsStore(CameraActivity instance, SettingsStore store) {
        instance.settingsStore = store;
    }

    public static void injectTextProvider(CameraActivity instance, TypefaceProvider provider) {
        instance.textProvider = provider;
    }

    /**
     * The presenter set here must be in place before onCreate calls attachView on it.
     */
    public static void injectPresenter(CameraActivity instance, CameraContract contract) {
        instance.presenter = contract;
    }
}

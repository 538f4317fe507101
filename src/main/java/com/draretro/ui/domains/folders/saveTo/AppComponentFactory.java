/*
 * A builder that only holds an AppComponent and hands it back; build fails when module was never
 * called.
 */
package com.draretro.ui.domains.folders.saveTo;

import app.di2.AppComponent;

/**
 * Hands the save-to-folder screen the application's component, whose inject method fills it.
 */
public final class AppComponentFactory {

    private AppComponentFactory() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        private AppComponent appComponent;

        private ComponentBuilder() {
        }

        public ComponentBuilder module(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Null here means module was not called, or was called with null; the exception names the
         * missing type.
         */
        public AppComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return appComponent;
        }
    }
}

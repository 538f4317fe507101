/*
 * Sets a NavigationViewModel's configurationUseCase field from the parameter named navigator.
 */
package ui;

import app.auth.ConfigurationUseCase;

import dagger.MembersInjector;

public abstract class NavigationViewModelInjector implements MembersInjector {

    public static void injectNavigator(NavigationViewModel instance, ConfigurationUseCase navigator) {
        instance.configurationUseCase = navigator;
    }
}

/*
 * Writes a provided NetworkApiProviderInterface into an AddNumberActivity's networkApiProvider
 * field. The private constructor keeps the class a holder of static methods only.
 */
package com.draretro.ui.domains.settings.phone;

import com.draretro.data.network.NetworkApiProviderInterface;

/**
 * Sets the graph's objects on an AddNumberActivity's package-private fields.
 */
public final class AddNumberActivity_MembersInjector {

    private AddNumberActivity_MembersInjector() {
    }

    public static void injectNetworkApiProvider(AddNumberActivity instance, NetworkApiProviderInterface networkApiProvider) {
        instance.networkApiProvider = networkApiProvider;
    }
}

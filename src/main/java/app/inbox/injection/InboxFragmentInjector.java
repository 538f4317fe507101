/*
 * Static setters that write injected dependencies straight into an InboxFragment's fields, for
 * Dagger-generated member injection to call.
 */
package app.inbox.injection;

import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.domains.inbox.InboxFragment;

import actions.ActionItemManager;
import dagger.MembersInjector;

public abstract class InboxFragmentInjector implements MembersInjector {
    /**
     * This assigns the field directly from another package, so the fragment's field must stay
     * public.
     */
    public static void injectActionProcessor(InboxFragment instance, ActionItemManager actionProcessor) {
        instance.actionProcessor = actionProcessor;
    }

    public static void injectApiProvider(InboxFragment instance, NetworkApiProviderInterface apiProvider) {
        instance.apiProvider = apiProvider;
    }
}

/*
 * Static helpers each assign one dependency directly to a field of PurchaseProductFragment: the
 * tracker to analyticsApi, the PaymentFlow to dropInPurchaseManager and the PurchaseViewModel to
 * viewModel. None checks its arguments.
 */
package purchase;

import analytics.AnalyticsTracker;
import com.draretro.ui.domains.payment.PurchaseProductFragment;
import dagger.MembersInjector;
import app.payment.PaymentFlow;

public abstract class PurchaseProductFragmentMembersInjector implements MembersInjector {
    public static void injectTracker(PurchaseProductFragment purchaseProductFragment, AnalyticsTracker tracker) {
        purchaseProductFragment.analyticsApi = tracker;
    }

    /**
     * Despite the method name, this stores the PaymentFlow in dropInPurchaseManager.
     */
    public static void injectPresenter(PurchaseProductFragment purchaseProductFragment, PaymentFlow paymentFlow) {
        purchaseProductFragment.dropInPurchaseManager = paymentFlow;
    }

    public static void injectNavigator(PurchaseProductFragment purchaseProductFragment, PurchaseViewModel navigator) {
        purchaseProductFragment.viewModel = navigator;
    }
}

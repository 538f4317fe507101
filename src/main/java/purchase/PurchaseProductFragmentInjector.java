/*
 * Declares one inject method taking the PurchaseProductFragment whose members are supplied.
 */
package purchase;

import com.draretro.ui.domains.payment.PurchaseProductFragment;

public interface PurchaseProductFragmentInjector {
    void inject(PurchaseProductFragment purchaseProductFragment);
}

package wallet;

import com.draretro.ui.domains.settings.wallet.WalletActivity;

/**
 * Injects the wallet screen (built by DaggerWalletComponent).
 */
public interface WalletComponent {

    void injectMembers(WalletActivity activity);
}

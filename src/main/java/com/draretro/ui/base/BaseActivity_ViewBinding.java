/*
 * Binds BaseActivity's walletButton to the wallet_button view under a given root view; ButterKnife
 * fails if that view is missing or is not a Button. unbind clears the field again.
 */
package com.draretro.ui.base;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.draretro.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.walletButton = (Button) Utils.findRequiredViewAsType(source, R.id.wallet_button, "field 'walletButton'", Button.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // A repeat call returns here because the first call dropped the target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.walletButton = null;
    }

}

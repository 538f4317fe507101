/*
 * Screen where the user types a promo code and submits it to the injected presenter, which answers
 * through the view callbacks below. These callbacks switch the submit button on or off, set the
 * input card to a warning, invalid or valid state, or open one of two partner-linking screens.
 * onCreate must inflate the binding and inject the presenter before it registers the listener and
 * starts the presenter. The toolbar's up arrow closes the screen.
 */
package com.draretro.ui.domains.settings.promoCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import app.binding2.TextInputCardBinding;
import app.partner.BusinessPartnerView;
import app.partner.PartnerCodeView;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.settings.partnerLinking.PartnerLinkingSettingsActivity;
import com.draretro.ui.domains.settings.realtimePartnerLinking.RealtimePartnerLinkingSettingsActivity;

public class AddPromoCodeActivity extends BaseActivity implements BusinessPartnerView {

    private TextInputCardBinding binding;
    @Inject
    PartnerCodeView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned first because setupToolbar, the click listener and every view
        // callback read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_promo_code);
        DrareTroApp app = (DrareTroApp) getApplicationContext();
        // The presenter field stays null until this injection, so it must come before setListener
        // and start.
        app.getAppComponent().injectAddPromoCode(this);

        // The listener is registered before start so that any callback made while starting reaches
        // this activity.
        presenter.setListener(this);
        presenter.start();

        setupToolbar();
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPromoCode();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.item.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The title text is set only when an action bar exists; without one the title view
            // keeps its layout text.
            binding.item.titleText.setText(getResources().getString(R.string.promo_title));
        }
    }

    void submitPromoCode() {
        // The card's text goes to the presenter as it is, with no trimming and no empty check
        // here.
        presenter.redeemCode(binding.card.getText());
    }

    @Override
    public void showProgress2() {
        // Disabling the button blocks further submissions until hideLoading enables it again.
        binding.button.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        binding.button.setEnabled(true);
    }

    @Override
    public void showAlreadyUsedError() {
        binding.card.showWarning();
    }

    @Override
    public void showGenericError() {
        binding.card.showInvalidInput();
    }

    @Override
    public void showSuccess() {
        binding.card.showValid();
    }

    @Override
    public void showIdentityPrompt() {
        Intent intent = new Intent(this, RealtimePartnerLinkingSettingsActivity.class);
        // The extra names HomeActivity, not this class, as the screen the linking flow was opened
        // from.
        intent.putExtra("opened_from", HomeActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void showAdditionalInfoPrompt() {
        Intent intent = new Intent(this, PartnerLinkingSettingsActivity.class);
        intent.putExtra("opened_from", HomeActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this activity instead of navigating to a parent screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

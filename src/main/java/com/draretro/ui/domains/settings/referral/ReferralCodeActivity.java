/*
 * Screen that shows the user's referral code in a text card and shares it when the card is tapped.
 * onCreate binds views, injects a freshly built component, sets the toolbar and then starts the
 * presenter. Starting may call showReferralCode, which writes into the card. A tap calls the
 * presenter, which answers through showShareSheet with a system share chooser.
 */
package com.draretro.ui.domains.settings.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import referral.ReferralCodeView;
import referral.ReferralPresenter;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.textInput.TextInputCard;

public class ReferralCodeActivity extends BaseActivity implements ReferralCodeView {

    @Inject
    ReferralPresenter presenter;
    @BindView(R.id.activity_referral_code_tc)
    TextInputCard inputCard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    OpenSansTextView toolbarTv;

    /**
     * The whole card is the click target; the listener itself is attached in the view binding
     * class.
     */
    @OnClick(R.id.activity_referral_code_tc)
    void share() {
        presenter.shareReferralCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        // Binding must precede startPresenter, because showReferralCode writes into inputCard.
        ButterKnife.bind(this);

        injectDependencies();
        setupToolbar();
        startPresenter();

        // The warning state is applied after the presenter has had its chance to fill in the code.
        inputCard.showWarning();
    }

    private void injectDependencies() {
        // A new component is built on every onCreate, so a recreated activity gets a new
        // presenter.
        ReferralCodeComponent.createBuilder()
                .appComponent(DrareTroApp.getInstance().getAppComponent())
                .build().injectMembers(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTv.setText(getResources().getString(R.string.menu_item_referral_code));
        }
    }

    private void startPresenter() {
        // The view is attached before start because start reports back through this view.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void showReferralCode(String code) {
        inputCard.setText(code);
    }

    @Override
    public void showShareSheet(String code) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // String.replace swaps every literal [CODE] in the message for the code; a null code makes
        // replace throw.
        String body = getResources().getString(R.string.referral_code_share_message).replace("[CODE]", code);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.setType("text/plain");
        // The chooser is titled with the same string as the referral menu item.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.menu_item_referral_code)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

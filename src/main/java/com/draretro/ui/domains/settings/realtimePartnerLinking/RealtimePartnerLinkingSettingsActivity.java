package com.draretro.ui.domains.settings.realtimePartnerLinking;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import app.binding2.FrameLinearBinding;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;

import onboarding.DateOfBirthFragment;

/**
 * Settings screen for linking an insurance partner in real time (activity_realtime_partner_linking_settings):
 * it shows DateOfBirthFragment's form.
 * Started with an "opened_from" extra (the opener's simple name) the toolbar is hidden; without it
 * the toolbar shows an up arrow that closes the screen.
 */
public class RealtimePartnerLinkingSettingsActivity extends BaseActivity {

    private FrameLinearBinding binding;
    private String openedFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_realtime_partner_linking_settings);
        openedFrom = getIntent().getStringExtra("opened_from");
        if (openedFrom == null) {
            setSupportActionBar(binding.containerBinding.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
            binding.containerBinding.titleText.setText(R.string.settings_partner_linking);
        } else {
            binding.containerBinding.getRoot().setVisibility(View.GONE);
        }
        // The linking form itself: date of birth and the partner's code, sent to the partner.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, DateOfBirthFragment.Factory.newInstance("opened_from_settings"),
                            DateOfBirthFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.draretro.ui.domains.compliance.forceUpdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Shown when this app version is no longer supported: the splash and camera screens open it in a
 * new, cleared task, so the only way on is the update button, which opens the app's store page.
 * The "minSupportedOsVersion" extra, when given, names the Android version the update needs.
 */
public class ForceUpdateAppActivity extends BaseActivity {

    static final String EXTRA_MIN_SUPPORTED_OS_VERSION = "minSupportedOsVersion";

    OpenSansBoldButton updateButton;

    OpenSansTextView versionUpdateDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update_app);
        ButterKnife.bind(this);

        String minSupportedOsVersion = getIntent().getStringExtra(EXTRA_MIN_SUPPORTED_OS_VERSION);
        if (TextUtils.isEmpty(minSupportedOsVersion)) {
            versionUpdateDescription.setText(R.string.force_update_description);
        } else {
            versionUpdateDescription.setText(getString(R.string.force_update_description_min_os)
                    .replace("[VALUE]", String.format("Android %s", minSupportedOsVersion)));
        }
    }

    /**
     * Opens the store app on this app's page, or the store's web page when no store app is
     * installed.
     */
    void update() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}

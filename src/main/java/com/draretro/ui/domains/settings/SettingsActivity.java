/*
 * Shows a settings screen. onCreate sets the layout, binds the toolbar, runs the settings
 * injection, adds a SettingsFragment on a fresh start and sets up the action bar with an up arrow.
 * Each onResume fetches the profile for the stored authentication and saves the returned user;
 * onStop cancels that request.
 */
package com.draretro.ui.domains.settings;

import com.draretro.R;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;
import com.draretro.data.network.AbstractNetworkApiProviderObserver;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    private AuthenticationResponse authResponse;

    PersistenceProviderInterface persistence;
    NetworkApiProviderInterface networkApi;
    NetworkApiProviderCall      profileCall;

    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558484);

        // Must come after setContentView, since the toolbar is looked up in the content just set.
        ButterKnife.bind(this);

        DrareTroApp app = (DrareTroApp) getApplicationContext();
        // onResume relies on persistence and networkApi, and no line in this class assigns them.
        app.getAppComponent().injectSettings(this);

        settingsFragment = new SettingsFragment();
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, settingsFragment)
                    .commit();
        }

        mToolbar.setNavigationIcon(2131231330);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume; both the profile id and the token come from it.
        authResponse = persistence.getAuth();
        profileCall = networkApi.fetchProfile(authResponse.getProfile().getProfileId(), authResponse.getToken(),
                new AbstractNetworkApiProviderObserver<User>(this) {

                    public void onUserReceived(User user) {
                        persistence.saveUser(user);
                    }

                    @Override
                    public void onSuccess(User user) {
                        // Only the success path is overridden; other outcomes are left to
                        // AbstractNetworkApiProviderObserver.
                        onUserReceived(user);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop that comes before any onResume has set profileCall.
        if (null != profileCall) {
            profileCall.cancel();
        }
    }

}

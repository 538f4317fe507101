package com.draretro.ui.domains.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;
import json.GsonProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Home, as a signed-in start opens it, shows the spots list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        String login = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v5/users/signup")
                .post(RequestBody.create("{\"email\":\"ann@example.org\",\"password\":\"Secret123\"}",
                        MediaType.get("application/json"))).build()).execute().body().string();
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider()
                .saveAuth(GsonProvider.getInstance().getGson().fromJson(login, AuthenticationResponse.class));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void showsTheSpotsList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
    }
}

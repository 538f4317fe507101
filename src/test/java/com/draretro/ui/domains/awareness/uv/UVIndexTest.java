/*
 * Tests the UV tab of HomeActivity under Robolectric in three location states, with a
 * StandInServer started and signed into for each test. The PlaceGeocoder shadow answers every
 * reverse lookup with Amsterdam. When coarse location is granted and enabled, the tab starts
 * UVIndexService, which the test builds from the recorded intent and feeds one location so the
 * fetched index and its advice reach the tab. Without the permission, the tab shows its
 * explanation and requests it. With location services off, the tab shows a dialog and starts no
 * service.
 */
package com.draretro.ui.domains.awareness.uv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.domain.uvIndex.UVIndexService;
import com.draretro.ui.domains.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The UV tab of Home: with coarse location, the fetched index and its advice; without, the explanation and the request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UVIndexTest.PlaceGeocoder.class)
public class UVIndexTest {

    /** A geocoder that places every location in Amsterdam (the framework's finds nothing off a device). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Replaces Geocoder.getFromLocation and ignores the coordinates and maxResults. It always
         * returns one address whose locality is Amsterdam.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.UK);
            place.setLocality("Amsterdam");
            return List.of(place);
        }
    }

    private final StandInServer server = new StandInServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void withLocationTheFetchedIndexAndItsAdviceAreShown() throws Exception {
        // Permission and the location setting are applied before Home is built, because the tab
        // checks them when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        View uv = openUvTab();

        // Robolectric only records the service start, so the test builds the service from that
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UVIndexService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers the start with no flags and start id 1, as the system would
        // for a first start.
        UVIndexService service = Robolectric.buildService(UVIndexService.class, started).create().startCommand(0, 1).get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.37);
        here.setLongitude(4.89);
        // Calling the listener method directly stands for a location fix. The geocoder shadow
        // turns any coordinates into Amsterdam, and the index itself comes from the server.
        service.onLocationChanged(here);

        TextView advice = uv.findViewById(R.id.body_text);
        Ui.await(() -> advice.getText().length() > 0);
        assertEquals(app.getString(R.string.uv_index_level_2_advice), advice.getText().toString());
        // Only the prefix is checked, because the rest of the text after the locality is a date.
        assertTrue(((TextView) uv.findViewById(R.id.location_date_text)).getText().toString().startsWith("Amsterdam, "));
        assertEquals(View.VISIBLE, uv.findViewById(R.id.content_scroll).getVisibility());
    }

    @Test
    public void withoutPermissionTheExplanationAsksForIt() throws Exception {
        View uv = openUvTab();
        assertEquals(View.VISIBLE, uv.findViewById(R.id.permission_layout).getVisibility());
        // Tapping the allow text is expected to make Home record a permission request, which is
        // checked below.
        Ui.tap(uv, uv.getContext().getString(R.string.uv_index_allow_location));
        HomeActivity home = (HomeActivity) uv.getContext();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withLocationServicesOffItAsksToTurnThemOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        View uv = openUvTab();
        // The prompt to turn location on is read from the latest dialog's standard message view.
        TextView asked = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.uv_location_off_message), asked.getText().toString());
        // With location off, no service start is recorded, so no index is fetched.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(View.VISIBLE, uv.findViewById(R.id.permission_layout).getVisibility());
    }

    /** Starts Home and picks its UV tab; returns the UV screen's view. */
    private View openUvTab() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        // Selecting the item by id runs the navigation listener, just as a tap on the tab would.
        tabs.setSelectedItemId(R.id.navigation_uv_index);
        // Both the fragment and its view are awaited, because the fragment is committed before its
        // view exists.
        Ui.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof UVIndexFragment
                && home.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView() != null);
        Fragment uv = home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        return uv.requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

}

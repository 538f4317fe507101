/*
 * Background service that finds the device's location, turns it into a place name and a UV index,
 * and stores the results in SingleTinyDB. Starting needs location enabled and coarse permission;
 * on connection it uses the last known fix or asks for updates, and each fix goes through
 * handleLocation to startAnalysis. startAnalysis geocodes, then fetches the index with the stored
 * auth token; success or failure ends in finishAnalysis, which writes a category and end stamp.
 * Every end path posts UvIndexFinishedEvent and stops the service.
 */
package com.draretro.domain.uvIndex;

import app.eventbus.AppEventBus;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import events.UvIndexFinishedEvent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.draretro.data.UVCallResult;
import com.draretro.data.local.database.RealmComponent;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.network.RetrofitNetworkServiceImpl;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.imagestore.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UVIndexService extends Service implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Set only after a geocoded address is saved; once true, later fixes reaching startAnalysis
     * skip the geocode and fetch.
     */
    private boolean locationResolved = false;
    /**
     * Created with the service on the main thread, so the reconnect task runs on the main looper.
     */
    private Handler handler = new Handler();

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            apiClient.connect();
        }
    };

    private synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void stopWithResultEvent() {
        AppEventBus.INSTANCE.getBus().post(new UvIndexFinishedEvent());
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppEventBus.INSTANCE.getBus().register(this);
        // serviceState 1 and the start stamp are written before any lookup, so readers can see a
        // run has begun; nothing here resets serviceState.
        SingleTinyDB.tinyDB.putInt("serviceState", 1);
        SingleTinyDB.tinyDB.putLong("serviceResultStartTimeStamp", System.currentTimeMillis());
        // High-accuracy updates every 10 s, accepted as often as every 1 s; used only when no last
        // known location exists.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(1 * 1000);
        buildApiClient();

        DrareTroApp.getInstance().initRealm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates can only be removed through a connected client, so a never-connected client just
        // has its pending retry cancelled below.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    apiClient,
                    this
            );
            apiClient.disconnect();
        }
        handler.removeCallbacks(reconnectTask);
        AppEventBus.INSTANCE.getBus().unregister(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        handleLocation(location);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without location services or coarse permission the service stops at once and posts the
        // finished event without writing a category or end stamp.
        if (AppUtils.isLocationEnabled(this) && AppUtils.hasCoarseLocationPermission(this)) {
            apiClient.connect();
        } else {
            stopWithResultEvent();
        }

        // START_STICKY lets the system restart the service after it is killed; the intent is not
        // read, so a null restart intent is harmless.
        return START_STICKY;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation returns null when no fix is cached, and only then are live updates
        // requested.
        final Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (location == null) {
            requestLocationUpdates();
        } else {
            handleLocation(location);
        }

    }

    /**
     * Throws IOException from the geocoder, which startAnalysis turns into a failed finish; an
     * empty address list saves nothing and leaves locationResolved false, so the fetch still runs
     * and a later location update, if any, repeats the attempt.
     */
    private void saveLocationName() throws IOException {

        Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
        List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
        if (listAddresses.size() > 0) {
            SingleTinyDB.tinyDB.putDouble("serviceResultLatitude", latitude);
            SingleTinyDB.tinyDB.putDouble("serviceResultLongitude", longitude);
            SingleTinyDB.tinyDB.putString("serviceResultLocationName", listAddresses.get(0).getLocality());
            SingleTinyDB.tinyDB.putLong("serviceResultLocationTimestamp", System.currentTimeMillis());
            locationResolved = true;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        // Retry connecting after a short delay
        handler.postDelayed(reconnectTask, 500);
    }

    private void requestLocationUpdates() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                apiClient, locationRequest, this
        );
    }

    private void fetchUvIndex2() {

        // The token is read before realm.close() because a Realm-managed object cannot be used
        // once its Realm is closed.
        final Realm realm = RealmComponent.getInstance().getRealm();
        final AuthenticationResponse authResponse = realm.where(AuthenticationResponse.class)
                .findFirst();
        final String token = authResponse == null ? null : authResponse.getToken();
        realm.close();

        // No stored session means no request: the service stops without a category or end stamp.
        if (TextUtils.isEmpty(token)) {
            stopWithResultEvent();
            return;
        }

        // The date is today in the device's default time zone; Locale.US keeps ASCII digits and a
        // dot separator, so 48.1371 is sent as "48.137100".
        final Call<UVCallResult> call = RetrofitNetworkServiceImpl.getInstance().fetchUvIndex(
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()),
                String.format(Locale.US, "%.6f", latitude),
                String.format(Locale.US, "%.6f", longitude),
                token
        );
        call.enqueue(new Callback<UVCallResult>() {
            @Override
            public void onFailure(Call<UVCallResult> call, Throwable t) {
                onFetchFailed();
            }

            @Override
            public void onResponse(Call<UVCallResult> call, Response<UVCallResult> response) {

                // Non-2xx replies count as failures, same as network errors.
                if (response.isSuccessful()) {
                    onFetchSucceeded(response.body());
                } else {
                    onFetchFailed();
                }
            }
        });
    }

    private void onFetchFailed() {
        finishAnalysis(false);
    }

    private void onFetchSucceeded(UVCallResult result) {
        // The raw index is stored first because finishAnalysis(true) reads it back from this key
        // to pick the category.
        SingleTinyDB.tinyDB.putFloat("uvIndexKey", result.getUv().getIndex());
        String text = result.getUv().getText();
        if (text != null && text.length() > 0) {
            SingleTinyDB.tinyDB.putLong("uvIndexTextTimestamp", System.currentTimeMillis());
        }
        finishAnalysis(true);
    }

    private void handleLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        startAnalysis();
    }

    private void startAnalysis() {

        // When no activity is resumed the run ends here, without a category or end stamp.
        if (BaseActivity.resumedActivityCount <= 0) {
            stopWithResultEvent();
            return;
        }

        if (!locationResolved) {
            // Offline runs finish as failures, storing category 6.
            if (DrareTroApp.getInstance().isNetworkConnected()) {
                try {
                    saveLocationName();
                    fetchUvIndex2();
                } catch (IOException e) {
                    e.printStackTrace();
                    finishAnalysis(false);
                }
            } else {
                finishAnalysis(false);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory ends the run as a failure, storing category 6 and posting the finished event
        // before stopSelf.
        finishAnalysis(false);
        stopSelf();
    }

    public void finishAnalysis(boolean analysisComplete) {

        if (analysisComplete) {
            final float uvIndexAnalyzed = SingleTinyDB.tinyDB.getFloat("uvIndexKey");
            storeUvCategory(uvIndexAnalyzed);
        } else {
            // 0f falls below 0.1, so a failed run stores category 6.
            storeUvCategory(0f);
        }

        // Written on every finish, successful or not, after the category: the action bar's UV
        // provider reads the category when this stamp changes.
        SingleTinyDB.tinyDB.putLong("serviceResultEndTimeStamp", System.currentTimeMillis());

        stopWithResultEvent();
    }

    // Maps the UV index to a category from 1 (low) to 5 (extreme); 6 means unknown
    public void storeUvCategory(float uvIndex) {

        // Each band's lower bound is inclusive: 2.99 gives 1, 3.0 gives 2, 10.99 gives 4, 11 gives
        // 5; anything under 0.1, including 0, negatives and NaN, falls through to 6.
        if (uvIndex >= 0.1f && uvIndex < 3f) {
            SingleTinyDB.tinyDB.putInt("uvIndexAnalyzed", 1);
        } else if (uvIndex >= 3f && uvIndex < 6f) {
            SingleTinyDB.tinyDB.putInt("uvIndexAnalyzed", 2);
        } else if (uvIndex >= 6f && uvIndex < 8f) {
            SingleTinyDB.tinyDB.putInt("uvIndexAnalyzed", 3);
        } else if (uvIndex >= 8f && uvIndex < 11f) {
            SingleTinyDB.tinyDB.putInt("uvIndexAnalyzed", 4);
        } else if (uvIndex >= 11f) {
            SingleTinyDB.tinyDB.putInt("uvIndexAnalyzed", 5);
        } else {
            SingleTinyDB.tinyDB.putInt("uvIndexAnalyzed", 6);
        }
    }

}

/*
 * Persists at most one Deeplink as Gson JSON under a single SharedPreferences key, written
 * asynchronously with apply(); loading with nothing stored gives Deeplink.EMPTY.
 */
package com.draretro.domain.deeplink;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import storage.DeepLinkStore;

public class DeeplinkStorage implements DeepLinkStore {

    private static final String DEEPLINK_KEY = "deep_link";

    private SharedPreferences preferences;
    private Gson gson;

    public DeeplinkStorage(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public void clear() {
        preferences.edit().remove(DEEPLINK_KEY).apply();
    }

    @Override
    public void save(Deeplink deeplink) {
        // Saving an empty link does nothing, so it leaves any earlier link in place; use clear()
        // to drop it.
        if (deeplink.isEmpty()) {
            return;
        }
        preferences.edit().putString(DEEPLINK_KEY, gson.toJson(deeplink)).apply();
    }

    @Override
    public Deeplink load() {
        String json = preferences.getString(DEEPLINK_KEY, "");

        if (json.isEmpty()) {
            return Deeplink.EMPTY;
        }

        return gson.fromJson(json, Deeplink.class);
    }
}

/*
 * Wraps a SharedPreferences with typed put and get helpers. Each put opens a fresh editor, writes
 * one key and calls apply(), so the disk write is asynchronous. Getters return fixed defaults for
 * missing keys: false, 0, or the text default of getString. Doubles have no native preference
 * type, so they are stored as text through putString and parsed back by getDouble. Change
 * listeners are registered directly on the wrapped preferences.
 */
package com.draretro.data.local.prefs;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import javax.inject.Inject;

public class TinyDB {

    private final SharedPreferences preferences;

    @Inject
    public TinyDB(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Every boolean write logs its key and value at debug level under the tag "LOGIN".
        Log.d("LOGIN", "Put boolean " + key + " with value " + value);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putDouble(String key, double value) {
        // Stored as String.valueOf text, for example 1.5 becomes "1.5", so getString on the same
        // key returns that text.
        putString(key, String.valueOf(value));
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * returns defaultValue if not found
     *
     * @param key to request
     * @param defaultValue value returned when the key is missing
     * @return long
     */
    public long getLong(String key, int defaultValue) {
        // The int default is widened to long, so defaults beyond the int range cannot be passed.
        return preferences.getLong(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // Removes every key in the wrapped preferences, not only those written through this class.
        editor.apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public double getDouble(String key) {
        String number = getString(key);
        try {
            // A missing key or text that is not a number throws NumberFormatException, which is
            // caught so the method returns 0.
            return Double.parseDouble(number);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void addOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // To stop notifications, pass the same listener instance to removeOnChangeListener.
        preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void removeOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}

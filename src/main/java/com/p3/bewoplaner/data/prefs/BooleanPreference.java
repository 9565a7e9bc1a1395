/*
 * Boolean view of one preference key: get() reads with getBoolean and the stored default, set()
 * writes with apply().
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.securepreferences.SecurePreferences;

public class BooleanPreference extends BasePreference<Boolean> {

    BooleanPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        // Two-argument form falls back to false when the key is absent.
        this(preferences, key, false);
    }

    BooleanPreference(SharedPreferences preferences, String key, Boolean defaultValue) {
        super(preferences, key, defaultValue);
    }

    BooleanPreference(SecurePreferences preferences, String key, Boolean defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Boolean get() {
        return mPreferences.getBoolean(mKey, mDefaultValue);
    }

    @Override
    public void set(Boolean value) {
        // apply() updates memory at once and saves to disk in the background.
        mPreferences.edit().putBoolean(mKey, value).apply();
    }
}

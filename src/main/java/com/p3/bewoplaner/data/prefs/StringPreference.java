/*
 * Reads and writes one string key of a SharedPreferences file through BasePreference.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * String view of one key. A missing key reads as null.
 */
public class StringPreference extends BasePreference<String> {

    public StringPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        super(preferences, key, null);
    }

    @Override
    public String get() {
        return mPreferences.getString(mKey, mDefaultValue);
    }

    @Override
    public void set(String value) {
        // apply() updates the in-memory value at once and writes to disk in the background;
        // SharedPreferences treats a null value as removing the key.
        mPreferences.edit().putString(mKey, value).apply();
    }
}

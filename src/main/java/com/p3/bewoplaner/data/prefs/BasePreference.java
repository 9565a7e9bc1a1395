package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.securepreferences.SecurePreferences;

/**
 * One key in a SharedPreferences or SecurePreferences file, read and written as a T.
 */
public abstract class BasePreference<T> {

    protected final SharedPreferences mPreferences;
    protected final String mKey;
    protected final T mDefaultValue;

    BasePreference(@NonNull SharedPreferences preferences, @NonNull String key, @Nullable T defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    BasePreference(@NonNull SecurePreferences preferences, @NonNull String key, @Nullable T defaultValue) {
        this((SharedPreferences) preferences, key, defaultValue);
    }

    public abstract T get();

    public abstract void set(T value);

    public boolean isSet() {
        return mPreferences.contains(mKey);
    }

    public void delete() {
        mPreferences.edit().remove(mKey).apply();
    }

    /**
     * Removes the key at once, so a wiped secure value is gone before the next read.
     */
    public void deleteFromSecurePreference() {
        mPreferences.edit().remove(mKey).commit();
    }
}

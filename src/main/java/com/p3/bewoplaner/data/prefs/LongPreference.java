/*
 * Typed Long view of one preference key, read with getLong and written with apply(), default 0
 * unless another is given.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LongPreference extends BasePreference<Long> {

    public LongPreference(@NonNull SharedPreferences preferences, @NonNull String key) {
        // 0l is a long zero, the value get() returns before anything is stored.
        this(preferences, key, 0l);
    }

    public LongPreference(@NonNull SharedPreferences preferences, @NonNull String key, @Nullable Long defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Long get() {
        return mPreferences.getLong(mKey, mDefaultValue);
    }

    @Override
    public void set(Long value) {
        mPreferences.edit().putLong(mKey, value).apply();
    }
}

package com.p3.bewoplaner.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers questions about the device's state.
 */
public class SystemUtils {

    private final ConnectivityManager mConnectivityManager;

    public SystemUtils(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    /**
     * True when no network is connected or connecting.
     */
    public boolean isNetworkUnavailable() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        return networkInfo == null || !networkInfo.isConnectedOrConnecting();
    }
}

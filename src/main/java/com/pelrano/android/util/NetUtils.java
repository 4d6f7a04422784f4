/*
 * Reads the active network from ConnectivityManager on every call and keeps nothing between calls.
 */
package com.pelrano.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /** "wifi" on a Wi-Fi network, else "other" (also without an active network). */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only TYPE_WIFI counts, so any other type, mobile or Ethernet included, yields "other".
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "other";
    }
}

/*
 * Holds no state; each call reads the secure setting afresh.
 */
package com.pelrano.android.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Gives the device's ANDROID_ID, which stays the same across runs, or null when the device has
 * none (DeviceIdProvider then stores a random id).
 */
public class DeviceIdGenerator {
    public String generate(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty covers both null and "", so callers only ever see null for a missing
        // id.
        return TextUtils.isEmpty(id) ? null : id;
    }
}

/*
 * Stand-in for the RevSDK ad SDK's preference helper.
 */
package com.revsdk.pub.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {
    private static final String FILE = "revsdk_prefs";

    private SharedPrefs() {
    }

    /** The stored value of the given type; a Boolean never stored reads false. */
    public static Object getValue(Context context, String key, Class<?> type) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (type == Boolean.class) {
            return prefs.getBoolean(key, false);
        }
        return type.cast(prefs.getAll().get(key));
    }

    public static void setValue(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

/*
 * Stand-in for Crashlytics (not served). Nothing is sent anywhere: logged exceptions go to the
 * device log.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Exception logged", throwable);
    }
}

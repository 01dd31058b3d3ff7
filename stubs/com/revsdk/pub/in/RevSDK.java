/*
 * Stand-in for the RevSDK ad SDK, which no registry serves. Ads are not rebuilt: this keeps only
 * the navigation and start-up that the app rests on.
 */
package com.revsdk.pub.in;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.revsdk.pub.core.event.Register;
import com.revsdk.pub.core.util.LogUtils;

public final class RevSDK {

    private RevSDK() {
    }

    /**
     * Starts the SDK for the application, whose class carries the @Register settings. A missing
     * annotation is handed to LogUtils, as the SDK reports its errors.
     */
    public static void init(Application application) {
        if (!application.getClass().isAnnotationPresent(Register.class)) {
            LogUtils.getInstance().log(new IllegalStateException(
                    application.getClass().getName() + " has no @Register annotation"));
        }
    }

    /**
     * Opens the given activity, with the extras when given, and finishes the current one. The
     * real SDK may show an ad on the way; this stand-in does not.
     */
    public static void onBackActivity(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /** Closes every activity of the app's task. */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}

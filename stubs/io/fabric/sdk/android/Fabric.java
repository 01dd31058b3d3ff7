/*
 * Stand-in for Fabric (not served), which starts crash-reporting kits. Crash reporting is not
 * rebuilt: the kits need no start, as Crashlytics' stand-in writes to the device log.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}

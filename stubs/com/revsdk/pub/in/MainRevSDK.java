/*
 * Stand-in for the RevSDK ad SDK's first-screen activity. Ads are not rebuilt: the banner slot
 * stays empty.
 */
package com.revsdk.pub.in;

import android.app.Activity;

public class MainRevSDK extends Activity {

    /** Names the view that would hold the ad banner; the stand-in leaves it empty. */
    protected void setBanner(int bannerId) {
    }
}

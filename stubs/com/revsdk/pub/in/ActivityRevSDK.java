/*
 * Stand-in for the RevSDK ad SDK's base activity. Ads are not rebuilt: the banner slot stays
 * empty and the promoted-app lists are not shown.
 */
package com.revsdk.pub.in;

import android.app.Activity;
import android.os.Bundle;

public abstract class ActivityRevSDK extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateMethodContent();
    }

    @Override
    public void onBackPressed() {
        onBackPressedMethodContent();
    }

    /** The screen's own onCreate work. */
    protected abstract void onCreateMethodContent();

    /** The screen's own Back handling. */
    protected abstract void onBackPressedMethodContent();

    /** Names the view that would hold the ad banner; the stand-in leaves it empty. */
    protected void setBanner(int bannerId) {
    }

    protected int[] logosList() {
        return new int[0];
    }

    protected int[] buttonsList() {
        return new int[0];
    }

    protected int[] backgroundList() {
        return new int[0];
    }
}

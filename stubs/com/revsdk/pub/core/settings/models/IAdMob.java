/*
 * Stand-in for the RevSDK ad SDK's AdMob keys, which the app's Claves class supplies.
 */
package com.revsdk.pub.core.settings.models;

public interface IAdMob {
    String bannerKey();

    String initializeKey();

    String interstitialKey();

    String videoRewardKey();
}

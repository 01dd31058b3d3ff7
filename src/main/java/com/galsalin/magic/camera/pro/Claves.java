/*
 * Supplies the ad identifiers to the SDK, which is given this class through the clazz entry of the
 * Register annotation on Aplicacion. It implements the two ad-network key interfaces, and each
 * method returns a fixed string.
 */
package com.galsalin.magic.camera.pro;

import com.revsdk.pub.core.settings.models.IAdMob;
import com.revsdk.pub.core.settings.models.IStartApp;

public class Claves implements IStartApp, IAdMob {
    @Override
    public String developerID() {
        return "YOUR_STARTAPP_DEVELOPER_ID";
    }

    @Override
    public String appID() {
        return "YOUR_STARTAPP_APP_ID";
    }

    @Override
    public String bannerKey() {

        return "YOUR_ADMOB_BANNER_UNIT_ID";
    }

    @Override
    public String initializeKey() {

        return "YOUR_ADMOB_APP_ID";
    }

    @Override
    public String interstitialKey() {

        return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    }

    @Override
    public String videoRewardKey() {

        return "YOUR_ADMOB_REWARDED_UNIT_ID";
    }
}

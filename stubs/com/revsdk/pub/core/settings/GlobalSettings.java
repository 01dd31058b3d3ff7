/*
 * Stand-in for the RevSDK ad SDK's global settings. Settings fetched from outside are off.
 */
package com.revsdk.pub.core.settings;

public final class GlobalSettings {
    public static final boolean ENABLE_EXTERNAL_SETTINGS = false;

    private GlobalSettings() {
    }
}

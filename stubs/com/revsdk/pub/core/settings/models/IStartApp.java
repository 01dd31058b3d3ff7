/*
 * Stand-in for the RevSDK ad SDK's StartApp keys, which the app's Claves class supplies.
 */
package com.revsdk.pub.core.settings.models;

public interface IStartApp {
    String developerID();

    String appID();
}

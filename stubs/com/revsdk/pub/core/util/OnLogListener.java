/*
 * Stand-in for the RevSDK ad SDK's error listener.
 */
package com.revsdk.pub.core.util;

public interface OnLogListener {
    void onLog(Exception e);
}

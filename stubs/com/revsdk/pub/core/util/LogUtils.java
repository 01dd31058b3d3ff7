/*
 * Stand-in for the RevSDK ad SDK's error reporting: the exceptions the SDK meets go to the
 * listener the app sets.
 */
package com.revsdk.pub.core.util;

public final class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();

    private OnLogListener listener;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void setListener(OnLogListener listener) {
        this.listener = listener;
    }

    /** Hands an exception to the listener, when one is set. */
    public void log(Exception e) {
        if (listener != null) {
            listener.onLog(e);
        }
    }
}

/*
 * Stand-in for Fabric's kit type (not served). Crash reporting is not rebuilt.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}

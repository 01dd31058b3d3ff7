/*
 * Stand-in for the RevSDK ad SDK's registration annotation: the settings an Application hands to
 * the SDK.
 */
package com.revsdk.pub.core.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Register {
    Class<?>[] activitiesApp();

    Class<?>[] activitiesPromote();

    String buildType();

    Class<?> clazz();

    int countPromote();

    int debugEach();

    int debugInit();
}

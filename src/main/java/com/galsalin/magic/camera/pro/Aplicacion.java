/*
 * Sets up the whole process before any screen runs: MultiDex is installed while the base context
 * is attached, and onCreate then starts Crashlytics through Fabric, sends exceptions reported by
 * the RevSDK logger to Crashlytics, and finally initialises RevSDK. The Register annotation, from
 * the same SDK package, lists the app's own activities, the promoted splash activities and the
 * class that supplies the ad keys (Claves), along with build and count settings.
 */
package com.galsalin.magic.camera.pro;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.revsdk.pub.core.event.Register;
import com.revsdk.pub.core.util.LogUtils;
import com.revsdk.pub.core.util.OnLogListener;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.appSplash.a_wifispeed.Splash_1_MainMenu;
import com.galsalin.magic.camera.pro.appSplash.b_videoplayer.Splash_2_MenuPrincipal_Activity;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.Splash_3_Info_Activity;
import com.galsalin.magic.camera.pro.appSplash.d_batterysaver.Splash_4_MenuPrincipal_Activity;
import com.galsalin.magic.camera.pro.appSplash.e_volumebooster.Splash_5_InfomaActivity;

import io.fabric.sdk.android.Fabric;

@Register(activitiesApp = {
        MainMenuActivity.class,
        GalleryActivity.class
},
        activitiesPromote = {
                Splash_1_MainMenu.class,
                Splash_2_MenuPrincipal_Activity.class,
                Splash_3_Info_Activity.class,
                Splash_4_MenuPrincipal_Activity.class,
                Splash_5_InfomaActivity.class},
        buildType = "release",
        clazz = Claves.class,
        countPromote = 20,
        debugEach = 3,
        debugInit = 3
)
public class Aplicacion extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called right after super so the base context exists, and before onCreate so classes kept
        // in secondary dex files can be loaded by anything that runs later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        // Fabric is started on the line above first, so Crashlytics is ready before the listener
        // can forward an exception to it.
        LogUtils.getInstance().setListener(new OnLogListener() {
            @Override
            public void onLog(Exception e) {
                Crashlytics.logException(e);
            }
        });

        // Runs last, once the log listener is set, so any exception LogUtils passes on from this
        // point reaches Crashlytics.
        RevSDK.init(this);
    }
}

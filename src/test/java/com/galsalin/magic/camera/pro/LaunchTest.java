/*
 * Launches the app as its manifest declares and follows the first screen's two buttons. The
 * application must be Aplicacion, and an exception logged through the SDK's LogUtils must reach
 * the log under the Crashlytics tag. Start must open the main menu and More apps the promoted-apps
 * list, and each button finishes the launcher screen.
 */
package com.galsalin.magic.camera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.galsalin.magic.camera.pro.appSplash.SplashAppsList;
import com.revsdk.pub.core.util.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The launch, from the manifest's application and launcher to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsStartAndMoreApps_startOpensMenu_moreAppsOpensList() {
        Activity main = Driver.launch();
        assertTrue(Driver.app() instanceof Aplicacion);
        // Aplicacion.onCreate set the listener that hands the SDK's exceptions to crash reporting.
        Exception reported = new Exception("reported");
        // ShadowLog records each log call with its throwable. Matching with == proves that this
        // same exception object was handed on, not a copy or a wrapper.
        LogUtils.getInstance().log(reported);
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(l -> l.throwable == reported));

        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgBtnStart).getVisibility());
        main.findViewById(R.id.imgBtnStart).performClick();
        Driver.started(MainMenuActivity.class);
        assertTrue(main.isFinishing());

        // The first launcher screen is already finishing after the Start tap, so a fresh launch is
        // used to test the second button.
        Activity again = Driver.launch();
        again.findViewById(R.id.imgBtnMoreApps).performClick();
        Driver.started(SplashAppsList.class);
        assertTrue(again.isFinishing());
    }
}

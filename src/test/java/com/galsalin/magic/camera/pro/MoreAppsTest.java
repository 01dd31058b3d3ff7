/*
 * Tests the more-apps list and the splash screen of each promoted app. The list's third button
 * starts InicioSplash with idApp 3, which shows that app's logo, start button and background art.
 * Its Start opens the app's info screen in a new, cleared task. Back from the splash returns to
 * the list, and Back from the list goes to MainActivity. For apps 1, 2, 4 and 5, a table pairs
 * each idApp with the screen Start must open and the art that screen must show; Back from each of
 * those screens returns to the list.
 */
package com.galsalin.magic.camera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galsalin.magic.camera.pro.appSplash.InicioSplash;
import com.galsalin.magic.camera.pro.appSplash.SplashAppsList;
import com.galsalin.magic.camera.pro.appSplash.a_wifispeed.Splash_1_MainMenu;
import com.galsalin.magic.camera.pro.appSplash.b_videoplayer.Splash_2_MenuPrincipal_Activity;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.Splash_3_Info_Activity;
import com.galsalin.magic.camera.pro.appSplash.d_batterysaver.Splash_4_MenuPrincipal_Activity;
import com.galsalin.magic.camera.pro.appSplash.e_volumebooster.Splash_5_InfomaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The more-apps list and the promoted apps' screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest {

    /**
     * The splash chooses its app from the idApp int extra, the same key the list's button sends.
     */
    private static InicioSplash openSplash(int app) {
        return Driver.open(new Intent(Driver.app(), InicioSplash.class).putExtra("idApp", app));
    }

    @Test
    public void list_app3SplashShowsItsArt_startOpensItInNewTask_backGoesToListThenMain() {
        Driver.launch().findViewById(R.id.imgBtnMoreApps).performClick();
        SplashAppsList list = Driver.follow(SplashAppsList.class);
        list.findViewById(R.id.imgBtnAppSplash3).performClick();
        Intent toSplash = Driver.started(InicioSplash.class);
        // getIntExtra's default of 0 makes a missing extra fail this match instead of throwing.
        assertEquals(3, toSplash.getIntExtra("idApp", 0));
        InicioSplash splash = Driver.open(toSplash);
        // Logo, start button and background must all be the art set for app 3.
        assertTrue(Driver.shows(splash, R.id.imgLogo, R.mipmap.splas_3_logo));
        assertTrue(Driver.shows(splash, R.id.imgBtnStart, R.mipmap.splas_3_start));
        assertTrue(Driver.shows(splash, R.id.llFondo, R.mipmap.splas_3_fondo));

        splash.findViewById(R.id.imgBtnStart).performClick();
        int flags = Driver.started(Splash_3_Info_Activity.class).getFlags();
        // Both flags must be set, so the promoted app starts as the only screen of a fresh task.
        assertTrue((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A new splash is opened from the saved intent, because the earlier one has already
        // started another screen.
        Driver.open(toSplash).onBackPressed();
        Driver.follow(SplashAppsList.class).onBackPressed();
        Driver.started(MainActivity.class);
    }

    @Test
    public void apps1245_openTheirOwnScreenWithTheirLogo_whoseBackOpensTheList() {
        // Each row holds the idApp, the screen Start must open, and then the logo and background
        // resources expected on that screen.
        Object[][] apps = {
                {1, Splash_1_MainMenu.class, R.mipmap.splas_1_logo, R.mipmap.splas_1_fondo},
                {2, Splash_2_MenuPrincipal_Activity.class, R.mipmap.splas_2_logo_video, R.mipmap.splas_2_fondo_principal},
                {4, Splash_4_MenuPrincipal_Activity.class, R.mipmap.splas_4_logo, R.mipmap.splas_4_fondo},
                {5, Splash_5_InfomaActivity.class, R.mipmap.splas_5_logo, R.mipmap.splas_5_fondo_general}};
        for (Object[] app : apps) {
            openSplash((int) app[0]).findViewById(R.id.imgBtnStart).performClick();
            // The row holds plain Objects, so casting the second element to an Activity class
            // needs the unchecked warning silenced.
            @SuppressWarnings("unchecked")
            Activity screen = Driver.follow((Class<? extends Activity>) app[1]);
            assertTrue(Driver.shows(screen, R.id.imgLogo, (int) app[2]));
            assertTrue(Driver.shows(screen, R.id.llFondo, (int) app[3]));
            screen.onBackPressed();
            Driver.started(SplashAppsList.class);
        }
    }
}

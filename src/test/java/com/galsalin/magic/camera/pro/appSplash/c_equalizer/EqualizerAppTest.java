/*
 * Tests the equalizer promoted app: its info screen, the skin picker, the equalizer screen, and
 * the ClickWheel view on its own. The info screen requests only the storage permissions it lacks
 * and tracks whether all are held. Its Next opens the skin picker, where orange shows the OK
 * button and records skin 2, and OK opens the equalizer. On the equalizer, Activate enables the
 * effect and stores enabled; the band bars and the wheel set levels and music volume; the player
 * keys dispatch media key events; the settings panel swaps places with the interface. The touch
 * and turn helpers send real gestures.
 */
package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galsalin.magic.camera.pro.Driver;
import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.SplashAppsList;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.utils.ClickWheel;
import com.revsdk.pub.core.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The equalizer app's info and skin screens, and the equalizer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EqualizerAppTest {

    /**
     * Each call builds and opens a new info screen.
     */
    private static Splash_3_Info_Activity openInfo() {
        return Driver.open(new Intent(Driver.app(), Splash_3_Info_Activity.class));
    }

    /**
     * Builds a single-pointer MotionEvent at view-local coordinates with zero timestamps and
     * dispatches it straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags a finger around the wheel's centre, from one angle to another, in degrees clockwise. */
    private static void turn(ClickWheel wheel, int from, int to) {
        // A third of the width: for a 300x300 wheel the finger circles 100 px around the centre
        // point 150,150.
        float radius = wheel.getWidth() / 3f;
        // Moves one degree per event toward to, including to itself, because the loop stops one
        // step past it. For example, 180 to 270 sends 91 points, the first as a down. Screen y
        // grows downward, so a rising angle turns clockwise. If from equals to, the step is 0 and
        // only the up is sent.
        for (int angle = from; angle != to + Integer.signum(to - from); angle += Integer.signum(to - from)) {
            touch(wheel, angle == from ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    wheel.getWidth() / 2f + radius * (float) Math.cos(Math.toRadians(angle)),
                    wheel.getHeight() / 2f + radius * (float) Math.sin(Math.toRadians(angle)));
        }
        // The finger is lifted at 0,0 rather than at the last point of the path.
        touch(wheel, MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void info_backGoesToListWhileEnabledNeverStored_asksStorage_nextOpensSkins_orangeShowsOk_okOpensEqualizer() {
        // A fresh info screen's Back goes to the list, since enabled has never been stored.
        openInfo().onBackPressed();
        Driver.started(SplashAppsList.class);

        Splash_3_Info_Activity info = openInfo();
        // With neither permission held, both read and write storage are requested together.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(info).getLastRequestedPermission().requestedPermissions);
        Driver.tap(info, R.id.iv_next);
        Skin_Activity skin = Driver.follow(Skin_Activity.class);
        View ok = skin.findViewById(R.id.ly_desp);
        assertEquals(View.GONE, ok.getVisibility());
        Driver.tap(skin, R.id.iv_orange);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // skinElegido is static, and choosing orange records 2 there.
        assertEquals(2, Skin_Activity.skinElegido);
        Driver.tap(skin, R.id.iv_ok);
        Driver.started(Equalizer_Activity.class);
    }

    @Test
    public void info_asksOnlyMissingPermissions_andTheResultUpdatesWhetherAllAreHeld() {
        // Only read is granted, so only write must be requested.
        shadowOf(Driver.app()).grantPermissions(READ_EXTERNAL_STORAGE);
        Splash_3_Info_Activity info = openInfo();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        assertFalse(info.perms.allGranted);
        shadowOf(Driver.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Write is granted before the result arrives with grant value 0, PERMISSION_GRANTED, so
        // the handler finds both permissions held.
        info.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(info.perms.allGranted);
        // A new info screen with both permissions held requests nothing.
        assertNull(shadowOf(openInfo()).getLastRequestedPermission());
    }

    @Test
    public void equalizer_activateBandsVolumeWheelPlayerKeysAndMenu() {
        Skin_Activity skin = Driver.open(new Intent(Driver.app(), Skin_Activity.class));
        // Choosing orange through the skin screen is what makes the equalizer show the orange
        // face.
        Driver.tap(skin, R.id.iv_orange);
        Driver.tap(skin, R.id.iv_ok);
        AudioManager audio = Driver.app().getSystemService(AudioManager.class);
        // Music volume starts at 9, so the change made by the wheel can be measured.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // Built from the intent the skin screen started and only created, so the equalizer object
        // exists to be primed before start.
        ActivityController<Equalizer_Activity> controller =
                Robolectric.buildActivity(Equalizer_Activity.class, Driver.started(Equalizer_Activity.class)).create();
        Equalizer_Activity eq = controller.get();
        // Robolectric's Equalizer has an empty level range until given one.
        eq.equalizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
        // Band levels in millibels, inside the range set just above.
        short[] levels = {150, -600, 300, 0, -450};
        for (short band = 0; band < levels.length; band++) {
            eq.equalizer.setBandLevel(band, levels[band]);
        }
        // Only now do start, resume and visible run, so opening reads the primed levels.
        controller.start().resume().visible();
        assertTrue(Driver.shows(eq, R.id.ly_interfaz, R.mipmap.eq_face_orange));
        // Opening the screen sets the bars from the volume and the levels, and changes neither.
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        for (short band = 0; band < levels.length; band++) {
            assertEquals(levels[band], eq.equalizer.getBandLevel(band));
        }

        // f_bloq is visible and the effect is off until Activate is tapped.
        assertEquals(View.VISIBLE, eq.f_bloq.getVisibility());
        assertFalse(eq.equalizer.getEnabled());
        Driver.tap(eq, R.id.iv_activate);
        assertTrue(eq.equalizer.getEnabled());
        assertEquals(View.GONE, eq.f_bloq.getVisibility());
        // Activation is also stored in SharedPrefs under enabled.
        assertTrue((Boolean) SharedPrefs.getValue(eq, "enabled", Boolean.class));

        // The button swaps the volume view for the band bars.
        Driver.tap(eq, R.id.iv_boton);
        assertEquals(View.VISIBLE, eq.ly_eq.getVisibility());
        assertEquals(View.GONE, eq.ly_volumen.getVisibility());
        // A touch maps to a level only once the bar has a height, so the test waits for layout.
        Driver.idleUntil("the bands laid out", () -> eq.sb_7.getHeight() > 0);
        // A touch a quarter of the way down the bar is three quarters up the range: -1500 + 2250.
        touch(eq.sb_7, MotionEvent.ACTION_DOWN, eq.sb_7.getWidth() / 2f, eq.sb_7.getHeight() / 4f);
        touch(eq.sb_7, MotionEvent.ACTION_UP, eq.sb_7.getWidth() / 2f, eq.sb_7.getHeight() / 4f);
        // sb_7 drives band 3.
        assertEquals(750, eq.equalizer.getBandLevel((short) 3));

        // From -90, the top, to -25 is 65 degrees clockwise: two whole 30-degree steps, so the
        // volume goes from 9 to 11.
        turn(eq.wheel, -90, -25);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Driver.tap(eq, R.id.iv_play);
        Driver.tap(eq, R.id.iv_next);
        // Keeping only down events gives one entry per key press, whether or not ups are also
        // dispatched.
        List<Integer> keys = shadowOf(eq.audioManager).getDispatchedMediaKeyEvents().stream()
                .filter(k -> k.getAction() == KeyEvent.ACTION_DOWN).map(KeyEvent::getKeyCode).collect(Collectors.toList());
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT), keys);
        // Next also writes its name on the display and shows the animation.
        assertEquals("Next", ((TextView) eq.findViewById(R.id.tv_pantalla)).getText().toString());
        assertEquals(View.VISIBLE, eq.iv_anim.getVisibility());

        // Settings swaps the interface out for the settings panel, and the back-menu button swaps
        // them back.
        Driver.tap(eq, R.id.iv_setts);
        assertEquals(View.VISIBLE, eq.ly_setts.getVisibility());
        assertEquals(View.GONE, eq.ly_interfaz.getVisibility());
        Driver.tap(eq, R.id.iv_backMenu);
        assertEquals(View.GONE, eq.ly_setts.getVisibility());
        assertEquals(View.VISIBLE, eq.ly_interfaz.getVisibility());
        // Change skin returns to the skin picker.
        Driver.tap(eq, R.id.iv_changeskin);
        Driver.started(Skin_Activity.class);

        // Back returns to the info screen, whose Back leaves the app now that the equalizer is enabled.
        // Created only: Robolectric's Equalizer can't read band levels that were never set.
        Robolectric.buildActivity(Equalizer_Activity.class).create().get().onBackPressed();
        // Back from the equalizer must open the info screen.
        Splash_3_Info_Activity info = Driver.follow(Splash_3_Info_Activity.class);
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }

    @Test
    public void clickWheel_givesOneStepPer30Degrees_clockwiseUp_anticlockwiseDown_acrossTheSeam() {
        // Built with a null attribute set and laid out by hand at 300x300, so no window or screen
        // is needed.
        ClickWheel wheel = new ClickWheel(Driver.app(), null);
        wheel.layout(0, 0, 300, 300);
        List<Integer> steps = new ArrayList<>();
        // Collects each reported step in order.
        wheel.setOnStepListener(steps::add);
        // A quarter turn clockwise from the left, over the seam where the angle jumps from 180 to -180.
        turn(wheel, 180, 270);
        // A 90-degree clockwise turn gives exactly three steps, one per 30 degrees, each +1.
        assertEquals(List.of(1, 1, 1), steps);
        steps.clear();
        turn(wheel, 270, 180);
        // The same arc turned anticlockwise gives three -1 steps.
        assertEquals(List.of(-1, -1, -1), steps);
        steps.clear();
        turn(wheel, 0, 29);
        // 29 degrees is short of one step, so nothing is reported.
        assertEquals(List.of(), steps);
    }
}

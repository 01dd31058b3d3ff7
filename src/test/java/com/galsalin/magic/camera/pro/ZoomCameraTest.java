/*
 * Tests the zoom camera on Robolectric's camera shadow, from the menu's permission request through
 * to capture. The menu asks for CAMERA with request code 100 and opens the camera screen only once
 * the permission is held. Zoom moves in steps of 2, clamped between 0 and the camera's max-zoom;
 * the flash button toggles torch and off; capture saves a PNG to the save folder and previews it.
 * Other tests cover a pause without stop, after which the camera and its preview must run again,
 * and the camera switch, which toasts with one camera and restarts the screen on camera 1 with
 * two. The @Before method resets the screen's static fields for each test.
 */
package com.galsalin.magic.camera.pro;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The zoom camera, on Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomCameraTest {

    @Before
    public void oneCameraAndAFreshStart() {
        // Registers camera 0, so the screen has a camera to open. The switch test adds camera 1
        // itself.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The screen keeps these across its restarts, and so across tests.
        ZoomCameraActivity.cameraID = 0;
        // A zoom of 0 is what the first label check, +0, expects.
        ZoomCameraActivity.currentZoomLevel = 0;
    }

    /** Gives the preview's texture view the surface that a device's display would give it. */
    private static void showPreviewSurface(ZoomCameraActivity zoom) {
        // The preview's TextureView is taken to be the last child of the flCamera frame.
        ViewGroup camera = zoom.findViewById(R.id.flCamera);
        ((TextureView) camera.getChildAt(camera.getChildCount() - 1)).setSurfaceTexture(new SurfaceTexture(0));
    }

    /**
     * Taps the button once for each expected value and checks the zoom label after each tap, so
     * the values list the labels in order.
     */
    private static void tapAndExpect(ZoomCameraActivity zoom, int button, String... levels) {
        TextView level = zoom.findViewById(R.id.txtZoomLevel);
        for (String expected : levels) {
            zoom.findViewById(button).performClick();
            assertEquals(expected, level.getText().toString());
        }
    }

    @Test
    public void cameraPermissionThenZoomStepsOf2WithinMax_torch_captureSavesAndPreviews() {
        shadowOf(Driver.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.imgBtnZoomCamera).performClick();
        // Storage is already held, so only the camera is requested, with code 100, and no screen
        // opens yet.
        PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        assertEquals(100, asked.requestCode);
        assertNull(Driver.nextScreen());
        shadowOf(Driver.app()).grantPermissions(CAMERA);
        menu.findViewById(R.id.imgBtnZoomCamera).performClick();
        ZoomCameraActivity zoom = Driver.follow(ZoomCameraActivity.class);

        // Zoom support and a max-zoom of 5 are set on the object getParameters returns, without
        // calling setParameters.
        Camera.Parameters parameters = zoom.camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "5");
        assertEquals("+0", ((TextView) zoom.findViewById(R.id.txtZoomLevel)).getText().toString());
        tapAndExpect(zoom, R.id.imgBtnMasZoom, "+2");
        // With one camera the switch only toasts, and the zoom goes on from where it was.
        zoom.findViewById(R.id.imgBtnChangeCamera).performClick();
        // Steps of 2 from +2: 4, then 6 is clamped to the max of 5, and a further tap stays at 5.
        // The camera's own zoom must match.
        tapAndExpect(zoom, R.id.imgBtnMasZoom, "+4", "+5", "+5");
        assertEquals(5, zoom.camera.getParameters().getZoom());
        // Down from 5: 3, then 1, then -1 is clamped to 0, and a further tap stays at 0.
        tapAndExpect(zoom, R.id.imgBtnMenosZoom, "+3", "+1", "+0", "+0");
        assertEquals(0, zoom.camera.getParameters().getZoom());

        zoom.findViewById(R.id.imgBtnFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, zoom.camera.getParameters().getFlashMode());
        zoom.findViewById(R.id.imgBtnFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, zoom.camera.getParameters().getFlashMode());

        // Capture needs mounted external storage and a preview surface before the tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        showPreviewSurface(zoom);
        zoom.findViewById(R.id.imgBtnCapturar).performClick();
        File photo = new File(Driver.started(PreviewActivity.class).getStringExtra("rutaFoto"));
        assertEquals(Driver.folder(R.string.saveFolder), photo.getParentFile());
        // The photo must be a .png in the save folder that BitmapFactory can decode.
        assertTrue(photo.getName().endsWith(".png"));
        assertNotNull(BitmapFactory.decodeFile(photo.getPath()));
    }

    @Test
    public void pauseWithoutStop_reopensTheCameraOnResume_previewAndZoomGoOn() {
        ActivityController<ZoomCameraActivity> controller = Robolectric.buildActivity(ZoomCameraActivity.class).setup();
        ZoomCameraActivity zoom = controller.get();
        showPreviewSurface(zoom);
        // Pause then resume, with no stop in between; the preview must be running again
        // afterwards.
        controller.pause().resume();
        assertTrue(shadowOf(zoom.camera).isPreviewing());
        Camera.Parameters parameters = zoom.camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "5");
        // Zoom still responds after the resume, with the same max of 5.
        tapAndExpect(zoom, R.id.imgBtnMasZoom, "+2");
    }

    @Test
    public void switchCamera_toastsWithOne_restartsOnCamera1WithTwo_backGoesToMainActivity() {
        ZoomCameraActivity zoom = Driver.open(new Intent(Driver.app(), ZoomCameraActivity.class));
        zoom.findViewById(R.id.imgBtnChangeCamera).performClick();
        // With only camera 0 registered, the switch shows this exact toast and starts nothing.
        assertEquals("YOUR PHONE ONLY HAVE ONE CAMERA", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.nextScreen());

        // Once a second camera is registered, the same tap must finish the screen and start a new
        // one on camera 1.
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        zoom.findViewById(R.id.imgBtnChangeCamera).performClick();
        assertTrue(zoom.isFinishing());
        ZoomCameraActivity front = Driver.follow(ZoomCameraActivity.class);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // On camera 1 the flash button is invisible.
        assertEquals(View.INVISIBLE, front.findViewById(R.id.imgBtnFlash).getVisibility());

        // Back from the camera goes to MainActivity, not to the menu.
        front.onBackPressed();
        Driver.started(MainActivity.class);
    }
}

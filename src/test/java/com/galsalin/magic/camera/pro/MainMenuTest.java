/*
 * Tests the main menu's storage-permission gate and the crop flow it starts. Without
 * WRITE_EXTERNAL_STORAGE, the menu asks with request code 100 when it opens and again on each
 * feature button. Only a granted result for code 100, or a grant found when the screen comes back,
 * unlocks those buttons. Once unlocked, a feature button opens a cropper; the crop is saved as a
 * JPEG in the temporary folder and passed as rutaFoto to the screen that button chose. An
 * unreadable picture ends in a toast. Native graphics and the MediaStore shadow below let pictures
 * decode with their real pixels.
 */
package com.galsalin.magic.camera.pro;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The main menu's permission, and the crops it saves and hands on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainMenuTest.RealMediaStoreImages.class)
public class MainMenuTest {

    /** Robolectric's own shadow gives a blank bitmap for any picture; this one leaves the real code. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaStoreImages {
    }

    /**
     * The single permission the menu is expected to request, in the array form a recorded request
     * holds.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};

    /**
     * Grants storage before the activity is built, so the screen already sees the grant when it
     * opens and the buttons are enabled from the start.
     */
    private static MainMenuActivity grantedMenu() {
        shadowOf(Driver.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void storageDenied_buttonsAskAgain_fromButtonsStillCrop_grantOf100Enables() {
        // setup drives the activity through create, start, resume and visible, so the request made
        // on opening is already recorded.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertEquals(100, asked.requestCode);
        // Each of the four feature buttons must ask again, open no cropper and start no screen.
        for (int id : new int[]{R.id.imgBtnFastFilter, R.id.imgBtnEditPicture, R.id.imgBtnZoomCamera, R.id.imgBtnGallery}) {
            menu.findViewById(id).performClick();
            // assertNotSame evaluates its first argument before the assignment runs. It therefore
            // compares the previous request with the newest one, and moves asked on to the newest
            // for the next pass.
            assertNotSame(asked, asked = shadowOf(menu).getLastRequestedPermission());
            assertNull(Driver.cropper(menu));
            assertNull(Driver.nextScreen());
        }
        // The from-camera button still reaches the cropper even though storage is denied.
        menu.findViewById(R.id.imgBtnFromCamera).performClick();
        assertNotNull(Driver.cropper(menu));

        // Neither a grant for another request, nor an interrupted request, nor a denial enables.
        menu.onRequestPermissionsResult(99, STORAGE, new int[]{PERMISSION_GRANTED});
        // An empty grant array is what Android delivers when the request was interrupted.
        menu.onRequestPermissionsResult(100, STORAGE, new int[0]);
        menu.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_DENIED});
        menu.findViewById(R.id.imgBtnFastFilter).performClick();
        assertNull(Driver.cropper(menu));

        // Only this combination, code 100 with a granted result, unlocks the feature buttons.
        menu.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_GRANTED});
        menu.findViewById(R.id.imgBtnFastFilter).performClick();
        assertNotNull(Driver.cropper(menu));
    }

    @Test
    public void grantMadeWhileAway_isPickedUpOnRestart() {
        // The activity is built without the grant, so it starts locked.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        shadowOf(Driver.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A full pause, stop and restart, as when the user returns from elsewhere. The grant must
        // be read again on the way back for the Gallery tap to work.
        controller.pause().stop().restart().start().resume();
        controller.get().findViewById(R.id.imgBtnGallery).performClick();
        Driver.started(GalleryActivity.class);
    }

    @Test
    public void fastFilter_savedSquareCrop_grayscaleTap_okSavesGreySquareAndPreviews() throws Exception {
        MainMenuActivity menu = grantedMenu();
        menu.findViewById(R.id.imgBtnFastFilter).performClick();
        // The 120x80 red source must come back as an 80x80 square, per the size checks after
        // saving.
        Driver.crop(menu, Uri.fromFile(Driver.picture(120, 80, Color.RED)));
        Intent toFilters = Driver.started(FastFiltersActivity.class);
        File crop = new File(toFilters.getStringExtra("rutaFoto"));
        assertEquals(Driver.folder(R.string.saveFolderTemp), crop.getParentFile());
        // The name must be IMG_, eight digits, an underscore, six digits and .jpg. The name is
        // also the failure message.
        assertTrue(crop.getName(), crop.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // The menu finishes once it hands the crop on.
        assertTrue(menu.isFinishing());

        FastFiltersActivity filters = Driver.open(toFilters);
        ImageView picture = filters.findViewById(R.id.imgPicture);
        ImageView original = filters.findViewById(R.id.roundImgFiltro1);
        ImageView grayscale = filters.findViewById(R.id.roundImgFiltro3);
        // The picture and its filter thumbnails load asynchronously, so the test waits for all
        // three drawables.
        Driver.idleUntil("the picture and its thumbnails",
                () -> picture.getDrawable() != null && original.getDrawable() != null && grayscale.getDrawable() != null);
        // The unfiltered drawable is kept so the wait below can detect, by identity, when the
        // filtered result replaces it.
        Drawable unfiltered = picture.getDrawable();
        grayscale.performClick();
        Driver.idleUntil("the filtered picture", () -> picture.getDrawable() != null && picture.getDrawable() != unfiltered);
        assertGrey(((BitmapDrawable) picture.getDrawable()).getBitmap());

        // The confirm panel starts hidden. Done shows it; Back, Cancel and Ok each hide it again,
        // and Back must not leave the screen.
        View panel = filters.findViewById(R.id.llEmergente);
        assertEquals(View.GONE, panel.getVisibility());
        filters.findViewById(R.id.imgBtnDone).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        filters.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(!filters.isFinishing());
        filters.findViewById(R.id.imgBtnDone).performClick();
        filters.findViewById(R.id.imgBtnCancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        filters.findViewById(R.id.imgBtnDone).performClick();
        filters.findViewById(R.id.imgBtnOk).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // Ok saves into the save folder, not the temporary one, and the preview gets that file's
        // path.
        File saved = new File(Driver.started(PreviewActivity.class).getStringExtra("rutaFoto"));
        assertEquals(Driver.folder(R.string.saveFolder), saved.getParentFile());
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // 80 by 80: the square crop keeps its size through filtering and saving.
        assertEquals(80, result.getWidth());
        assertEquals(80, result.getHeight());
        assertGrey(result);
    }

    /**
     * Checks only the centre pixel. It passes if red is strictly between 20 and 200 and green and
     * blue are each within 7 of red. For example, 0xFF4C4C4C passes with 76, 76, 76, while the
     * unfiltered red 0xFFFF0000 fails the range test at 255. The hex string is the failure
     * message.
     */
    private static void assertGrey(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int red = Color.red(pixel);
        assertTrue(Integer.toHexString(pixel), red > 20 && red < 200
                && Math.abs(red - Color.green(pixel)) < 8 && Math.abs(red - Color.blue(pixel)) < 8);
    }

    @Test
    public void fromGallery_afterEditPictureChoseOption2_opensEditorWithSavedCrop() throws Exception {
        MainMenuActivity menu = grantedMenu();
        // Edit picture first shows the source choice, with no screen started yet. The target
        // screen it chose must survive the later from-gallery tap.
        menu.findViewById(R.id.imgBtnEditPicture).performClick();
        assertNotNull(Driver.cropper(menu));
        menu.findViewById(R.id.imgBtnFromGallery).performClick();
        Driver.crop(menu, Uri.fromFile(Driver.picture(60, 90, Color.BLUE)));
        File crop = new File(Driver.started(EditPictureActivity.class).getStringExtra("rutaFoto"));
        assertEquals(Driver.folder(R.string.saveFolderTemp), crop.getParentFile());
        // Only the height is checked: 60, the shorter side of the 60x90 source.
        assertEquals(60, BitmapFactory.decodeFile(crop.getPath()).getHeight());
    }

    @Test
    public void unreadablePicture_cropperGivesErrorCode_menuToastsAndOpensNothing() throws Exception {
        MainMenuActivity menu = grantedMenu();
        menu.findViewById(R.id.imgBtnFastFilter).performClick();
        // A text file in the cache directory cannot be decoded as a picture.
        File notAPicture = File.createTempFile("note", ".txt", menu.getCacheDir());
        Driver.crop(menu, Uri.fromFile(notAPicture));
        // The toast text must match exactly, and no next screen may start.
        assertEquals("Something was wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.nextScreen());
    }
}

/*
 * Tests the preview of one saved photo. The screen shows the picture, and shares it through a
 * chooser that wraps an image/png send intent with a readable content URI. It deletes the file
 * after confirmation and then returns to the main menu. While the confirm panel is open the other
 * buttons must do nothing; Back and Cancel close the panel and keep the file, and the gallery
 * button opens the gallery. Each test starts through openPreview, which places a fresh photo and
 * records it in the photo field.
 */
package com.galsalin.magic.camera.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** The preview of a saved photo. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /**
     * Set by openPreview, and checked after the share, the delete and the cancel.
     */
    private File photo;

    private PreviewActivity openPreview() throws IOException {
        // Saved photos are in the save folder.
        photo = new File(Driver.folder(R.string.saveFolder), "IMG_1.png");
        // The name ends in .png, the type the share check expects.
        FileUtils.moveFile(Driver.picture(10, 10, Color.RED), photo);
        // The screen receives the photo's absolute path in the rutaFoto extra.
        return Driver.open(new Intent(Driver.app(), PreviewActivity.class).putExtra("rutaFoto", photo.getAbsolutePath()));
    }

    @Test
    public void showsPhoto_shareSendsImageChooser_deleteOkRemovesFileAndOpensMenu() throws Exception {
        PreviewActivity preview = openPreview();
        ImageView picture = preview.findViewById(R.id.imgPicture);
        // The photo loads asynchronously, so the test waits for a drawable before using the
        // buttons.
        Driver.idleUntil("the photo", () -> picture.getDrawable() != null);

        preview.findViewById(R.id.imgBtnShare).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // screens started since the previous call.
        Intent chooser = shadowOf(Driver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Another app reads the photo through the granted content URI.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver and comparing every byte proves the URI serves this
        // photo's contents.
        try (InputStream in = Driver.app().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(FileUtils.readFileToByteArray(photo), in.readAllBytes());
        }

        preview.findViewById(R.id.imgBtnDelete).performClick();
        // Delete only opens the panel; the file is removed on Ok.
        preview.findViewById(R.id.imgBtnOk).performClick();
        assertFalse(photo.exists());
        Driver.started(MainMenuActivity.class);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void whilePanelIsOpen_buttonsDoNothing_backOrCancelHideIt_keepingTheFile_galleryOpensGallery() throws Exception {
        PreviewActivity preview = openPreview();
        View panel = preview.findViewById(R.id.llEmergente);
        assertEquals(View.GONE, panel.getVisibility());
        preview.findViewById(R.id.imgBtnDelete).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With the panel showing, Share, Gallery and a second Delete must start nothing and leave
        // the panel open.
        preview.findViewById(R.id.imgBtnShare).performClick();
        preview.findViewById(R.id.imgBtnGallery).performClick();
        preview.findViewById(R.id.imgBtnDelete).performClick();
        assertNull(shadowOf(Driver.app()).getNextStartedActivity());
        assertEquals(View.VISIBLE, panel.getVisibility());

        preview.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        // Back only closes the panel and must not finish the screen.
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.imgBtnDelete).performClick();
        preview.findViewById(R.id.imgBtnCancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Cancel keeps the photo on disk.
        assertTrue(photo.exists());

        preview.findViewById(R.id.imgBtnGallery).performClick();
        Driver.started(GalleryActivity.class);
    }
}

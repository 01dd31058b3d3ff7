/*
 * Robolectric tests of the gallery screen. Pictures placed in the save folder must appear in a
 * three-column grid, and tapping one opens a preview of that exact file. A missing or unlistable
 * folder must leave the grid with no adapter, and Back leads to the main menu. Each test prepares
 * the folder through Driver first and only then opens the screen, so the folder is read as the
 * screen starts.
 */
package com.galsalin.magic.camera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The gallery of saved pictures. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Builds an explicit intent for GalleryActivity on the test application and hands it to
     * Driver.open. Call it only after the folder is prepared.
     */
    private static GalleryActivity openGallery() {
        return Driver.open(new Intent(Driver.app(), GalleryActivity.class));
    }

    @Test
    public void savedPictures_fillAThreeColumnGrid_tapOpensPreviewOfThatFile() throws Exception {
        File folder = Driver.folder(R.string.saveFolder);
        // The true flag lets FileUtils create the save folder if it does not exist yet. The red
        // and blue pictures are each 10x10.
        FileUtils.moveFileToDirectory(Driver.picture(10, 10, Color.RED), folder, true);
        FileUtils.moveFileToDirectory(Driver.picture(10, 10, Color.BLUE), folder, true);
        GalleryActivity gallery = openGallery();
        RecyclerView grid = gallery.findViewById(R.id.rvGaleria);
        // Grid children exist only after layout and binding, so the test waits for both instead of
        // counting at once.
        Driver.idleUntil("two grid items", () -> grid.getChildCount() == 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // The adapter's own list decides the order, so the expected path is read from position 1
        // of that list rather than assumed from the order the files were written.
        File second = ((GalleryActivity.Companion.RecyclerAdapter) grid.getAdapter()).getListaImagenes().get(1);
        grid.getChildAt(1).performClick();
        assertEquals(second.getAbsolutePath(), Driver.started(PreviewActivity.class).getStringExtra("rutaFoto"));
    }

    @Test
    public void emptyOrUnlistableFolder_leavesTheGridEmpty_backGoesToMainMenu() throws Exception {
        // A plain file where the folder should be cannot be listed.
        File folder = Driver.folder(R.string.saveFolder);
        // Only the parent is created, so that createNewFile can put a plain file at the folder's
        // own path. The assertTrue also checks that nothing was there before.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // With a file at that path the listing fails, and the grid must have no adapter at all
        // rather than an empty one.
        assertNull(((RecyclerView) openGallery().findViewById(R.id.rvGaleria)).getAdapter());
        // Deleting the file sets up the second case: a path with nothing at it.
        assertTrue(folder.delete());

        GalleryActivity gallery = openGallery();
        // The condition is true at once; the call is used only to let the screen settle before the
        // checks.
        Driver.idleUntil("the screen", () -> true);
        RecyclerView grid = gallery.findViewById(R.id.rvGaleria);
        assertNull(grid.getAdapter());
        assertEquals(0, grid.getChildCount());
        gallery.onBackPressed();
        Driver.started(MainMenuActivity.class);
    }
}

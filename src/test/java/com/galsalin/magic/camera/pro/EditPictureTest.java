/*
 * Tests the picture editor under Robolectric with native graphics, so bitmaps hold real pixels and
 * Driver.shows can compare art. Each editor test opens EditPictureActivity on a 90×90 green
 * picture file passed as "rutaFoto", then taps through it with Driver, which runs the main looper
 * after each tap. One test walks effect, frame, stickers and filter, then saves and checks the
 * file's folder and size. Another blocks the save folder with a plain file, another checks the
 * toolbar's panels and icons, and the last drives a ViewSize layer directly with touch events.
 */
package com.galsalin.magic.camera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsalin.magic.camera.pro.utils.ViewSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The picture editor, opened as the main menu opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPictureTest {

    /**
     * The picture is a temporary PNG in the app's cache folder, so each call gives a fresh file.
     */
    private static EditPictureActivity openEditor() throws IOException {
        File picture = Driver.picture(90, 90, Color.GREEN);
        return Driver.open(new Intent(Driver.app(), EditPictureActivity.class).putExtra("rutaFoto", picture.getPath()));
    }

    /** Scrolls a panel's list to the item at the given position and taps it, once it is laid out. */
    private static void tapItem(EditPictureActivity editor, int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        list.scrollToPosition(position);
        // scrollToPosition only asks for the scroll, so the item has no holder until a layout pass
        // runs; the wait covers that.
        Driver.idleUntil("the list's item", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The colour at the centre of a sticker's art. */
    private static int centre(int sticker) {
        Bitmap art = BitmapFactory.decodeResource(Driver.app().getResources(), sticker);
        // Compared with the centre of an undragged layer, where ViewSize draws its bitmap centred
        // on the view.
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    /** The colour at the centre of a sticker layer, where its sticker starts. */
    private static int centre(View layer) {
        Bitmap drawn = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(drawn));
        return drawn.getPixel(layer.getWidth() / 2, layer.getHeight() / 2);
    }

    @Test
    public void effectFrameStickersAndFilter_okSavesTheComposedPictureAndPreviewsIt() throws Exception {
        EditPictureActivity editor = openEditor();
        ImageView picture = editor.findViewById(R.id.imgPicture);
        // The picture may reach the ImageView after setup, so nothing is tapped before it has a
        // drawable.
        Driver.idleUntil("the picture", () -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llEfectos).getVisibility());

        // List positions count from 0 and the art from 1: position 2 shows efecto3, frame 1 shows
        // marco2, and stickers 2 and 10 show sticker3 and sticker11.
        tapItem(editor, R.id.rvEfectos, 2);
        assertTrue(Driver.shows(editor, R.id.imgEfecto, R.mipmap.efecto3));
        Driver.tap(editor, R.id.imgBtnMarco);
        tapItem(editor, R.id.rvMarcos, 1);
        assertTrue(Driver.shows(editor, R.id.imgMarco, R.mipmap.marco2));
        Driver.tap(editor, R.id.imgBtnSticker);
        tapItem(editor, R.id.rvStickers, 2);
        tapItem(editor, R.id.rvStickers, 10);
        ViewGroup stickers = editor.findViewById(R.id.flSticker);
        // Each sticker tap adds one layer to flSticker, tagged "1", "2" and so on in the order
        // added.
        assertEquals(2, stickers.getChildCount());
        assertEquals("1", stickers.getChildAt(0).getTag());
        assertEquals("2", stickers.getChildAt(1).getTag());
        Driver.idleUntil("the sticker layers", () -> stickers.getChildAt(1).getWidth() > 0);
        assertEquals(centre(R.drawable.sticker3), centre(stickers.getChildAt(0)));
        assertEquals(centre(R.drawable.sticker11), centre(stickers.getChildAt(1)));

        // The filtered picture must be a new drawable, so the old one is kept to tell them apart.
        Drawable unfiltered = picture.getDrawable();
        Driver.tap(editor, R.id.imgBtnFiltros);
        Driver.tap(editor, R.id.roundImgFiltro3);
        Driver.idleUntil("the filtered picture", () -> picture.getDrawable() != null && picture.getDrawable() != unfiltered);
        int pixel = ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(45, 45);
        // (45, 45) is the centre of the 90×90 picture; equal red, green and blue there mean pure
        // green turned grey.
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));

        View panel = editor.findViewById(R.id.llEmergente);
        // Done opens the llEmergente panel and Cancel hides it again; Done is tapped once more to
        // reach Ok.
        Driver.tap(editor, R.id.imgBtnDone);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Driver.tap(editor, R.id.imgBtnCancel);
        assertEquals(View.GONE, panel.getVisibility());
        Driver.tap(editor, R.id.imgBtnDone);
        // The UI thread stays busy for 3.5 s after Ok: the save still waits for its capture.
        editor.findViewById(R.id.imgBtnOk).performClick();
        Thread.sleep(3500);
        // started waits for the next screen, checks that it is PreviewActivity, and its "rutaFoto"
        // extra names the saved file.
        File saved = new File(Driver.started(PreviewActivity.class).getStringExtra("rutaFoto"));
        assertEquals(Driver.folder(R.string.saveFolder), saved.getParentFile());
        Bitmap composed = BitmapFactory.decodeFile(saved.getPath());
        View edited = editor.findViewById(R.id.flImagenEditada);
        // The saved picture has the size of flImagenEditada, the view that holds the picture,
        // effect, frame and stickers.
        assertEquals(edited.getWidth(), composed.getWidth());
        assertEquals(edited.getHeight(), composed.getHeight());
    }

    @Test
    public void saveThatCannotBeWritten_toastsAndStaysInTheEditor() throws Exception {
        // A plain file holds the save folder's name, so no folder can be made there.
        File folder = Driver.folder(R.string.saveFolder);
        // The parent must exist, or createNewFile throws instead of making the blocking file.
        folder.getParentFile().mkdirs();
        // createNewFile gives false when something already holds the name, which would leave the
        // blocked case untested.
        assertTrue(folder.createNewFile());
        EditPictureActivity editor = openEditor();
        Driver.tap(editor, R.id.imgBtnDone);
        Driver.tap(editor, R.id.imgBtnOk);
        Driver.idleUntil("the toast", () -> "Something was wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save starts no screen and leaves the editor open.
        assertNull(Driver.nextScreen());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void eachToolbarButton_opensOnlyItsPanel_withOnlyItsIconActive() throws Exception {
        EditPictureActivity editor = openEditor();
        // Each row gives a button, its panel, its active icon and its resting icon.
        int[][] tools = {
                {R.id.imgBtnEfecto, R.id.llEfectos, R.mipmap.efectos_activo, R.mipmap.efectos_reposo},
                {R.id.imgBtnMarco, R.id.llMarco, R.mipmap.marcos_activo, R.mipmap.marcos_reposo},
                {R.id.imgBtnSticker, R.id.llStickers, R.mipmap.stickers_activo, R.mipmap.stickers_reposo},
                {R.id.imgBtnFiltros, R.id.llFiltros, R.mipmap.filtros_activo, R.mipmap.filtros_reposo}};
        for (int[] tapped : tools) {
            Driver.tap(editor, tapped[0]);
            for (int[] tool : tools) {
                // Rows are compared by identity, so exactly one row, the tapped one, counts as
                // active.
                boolean active = tool == tapped;
                assertEquals(active ? View.VISIBLE : View.GONE, editor.findViewById(tool[1]).getVisibility());
                assertTrue(Driver.shows(editor, tool[0], active ? tool[2] : tool[3]));
            }
        }
        // Back from the editor must start the main menu.
        editor.onBackPressed();
        Driver.started(MainMenuActivity.class);
    }

    @Test
    public void stickerLayer_dragsItsSticker_andLeavesTouchesOffItToTheLayersBelow() {
        // The new bitmap is all transparent, so only its bounds matter; in a 200×200 view its left
        // edge is (200 − 40) / 2 = 80.
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ViewSize layer = new ViewSize(Driver.app(), sticker);
        layer.layout(0, 0, 200, 200);
        // Centred at first: the sticker spans 80 to 120 each way.
        assertFalse(touch(layer, MotionEvent.ACTION_DOWN, 70, 100));
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, 100, 100));
        // The down at 100 set lastX, so this move adds 150 − 100 = 50 to offsetX.
        touch(layer, MotionEvent.ACTION_MOVE, 150, 100);
        // An up falls to the default branch, which returns true without moving the sticker.
        touch(layer, MotionEvent.ACTION_UP, 150, 100);
        // Dragged 50 to the right: it spans 130 to 170 across.
        assertFalse(touch(layer, MotionEvent.ACTION_DOWN, 100, 100));
        // 160 lies inside 130 to 170, so the dragged sticker takes this touch.
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, 160, 100));
    }

    private static boolean touch(View view, int action, float x, float y) {
        // The event's down time and event time are both 0, with no meta state.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}

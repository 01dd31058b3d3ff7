package com.galsalin.magic.camera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: from the manifest's launcher, following the screens it starts. */
public final class Driver {

    private Driver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public static Activity launch() {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Creates, starts, resumes and shows the activity that the intent names. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen started, past permission requests and choosers; null when there is none. */
    public static Intent nextScreen() {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Waits for the next screen started, which must be of the given class. */
    public static Intent started(Class<? extends Activity> expected) {
        Intent[] screen = new Intent[1];
        idleUntil(expected.getSimpleName(), () -> (screen[0] = nextScreen()) != null);
        assertEquals(expected.getName(), screen[0].getComponent().getClassName());
        return screen[0];
    }

    /** Follows to the next screen started, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return open(started(expected));
    }

    /** The next start of the cropper for a result; null when there is none. */
    public static IntentForResult cropper(Activity screen) {
        for (IntentForResult started; (started = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(CropImageActivity.class.getName())) {
                return started;
            }
        }
        return null;
    }

    /**
     * Whether the view shows the given art: an image view as its image, any other view as its
     * background. Pixels are compared, so this needs native graphics.
     */
    public static boolean shows(Activity screen, int id, int art) {
        View view = screen.findViewById(id);
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), art));
    }

    /** Taps a view, then lets the main looper run what the tap posted, as between two real taps. */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, while background tasks work, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The storage folder named by a string resource, as the app builds it. */
    public static File folder(int stringId) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app().getString(stringId));
    }

    /** A picture file of one colour, as a user's gallery would hold. */
    public static File picture(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picture", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Takes the cropper that the screen started, picks the given picture in its chooser, and hands
     * the cropper's result back to the screen.
     */
    public static void crop(Activity screen, Uri picked) {
        IntentForResult cropRequest = cropper(screen);
        assertNotNull("no cropper started", cropRequest);
        Activity cropper = open(cropRequest.intent);
        IntentForResult chooser = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        shadowOf(cropper).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The cropper's and the chooser's starts are done with.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        shadowOf(screen).receiveResult(cropRequest.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}

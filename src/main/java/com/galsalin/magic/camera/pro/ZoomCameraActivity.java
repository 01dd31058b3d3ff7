/*
 * Shows a full-screen live camera preview with zoom, torch, camera switching and capture, using
 * android.hardware.Camera drawn onto a TextureView. The camera is opened in onStart, or in
 * onResume after a pause, and released in onPause and onDestroy. The preview starts in
 * onSurfaceTextureAvailable from the parameters stored in the static field. Camera id, zoom level
 * and parameters are static, so they keep their values when the activity replaces itself with a
 * new instance, which happens on camera switch, on onRestart and on a preview error. Capture runs
 * an AsyncTask that grabs the texture's frame on the UI thread, writes it as a PNG to external
 * storage and then opens PreviewActivity with the file path.
 */
package com.galsalin.magic.camera.pro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.TextViewCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.revsdk.pub.in.RevSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ZoomCameraActivity extends Activity implements TextureView.SurfaceTextureListener
{
    TextView txtZoomLevel;
    ImageView imgBtnBack;
    ImageView imgBtnMasZoom;
    ImageView imgBtnMenosZoom;
    ImageView imgBtnFlash;
    ImageView imgBtnChangeCamera;
    ImageView imgBtnCapturar;
    ImageView imgPhotoCaptured;

    Camera camera;

    private TextureView mytexture;
    FrameLayout flCamera;

    /**
     * Shared by every method that changes camera settings. Each change re-reads it from the open
     * camera first, but onSurfaceTextureAvailable uses whatever object was stored last.
     */
    public static Camera.Parameters parameters;
    /**
     * Moves in steps of two between 0 and the camera's maximum, is reset to 0 on a camera switch,
     * and is reapplied in onStart.
     */
    public static int currentZoomLevel = 0;
    boolean pulsado = false;
    boolean flash = false;
    /**
     * Only 0 and 1 are assigned in this class. Any value other than 0 hides the flash button and
     * makes pressFlash do nothing.
     */
    public static int cameraID = 0;

    int minSizeFont = 1;
    int maxSizeFont = 20;

    Bitmap bitmapFoto;
    String rutaFoto;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_zoom_camera);

        flCamera = findViewById(R.id.flCamera);
        imgPhotoCaptured = findViewById(R.id.imgPhotoCaptured);
        txtZoomLevel = findViewById(R.id.txtZoomLevel);
        imgBtnBack = findViewById(R.id.imgBtnBack);
        imgBtnMasZoom = findViewById(R.id.imgBtnMasZoom);
        imgBtnMenosZoom = findViewById(R.id.imgBtnMenosZoom);
        imgBtnFlash = findViewById(R.id.imgBtnFlash);
        imgBtnChangeCamera = findViewById(R.id.imgBtnChangeCamera);
        imgBtnCapturar = findViewById(R.id.imgBtnCapturar);

        txtZoomLevel.setTextColor(Color.WHITE);
        // Text size adapts between minSizeFont and maxSizeFont, in steps of 1 dip.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(txtZoomLevel,minSizeFont,maxSizeFont,1, TypedValue.COMPLEX_UNIT_DIP);

        imgBtnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pressBack();
            }
        });
        imgBtnMasZoom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pressMasZoom();
            }
        });
        imgBtnMenosZoom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pressMenosZoom();
            }
        });
        imgBtnFlash.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pressFlash();
            }
        });
        imgBtnChangeCamera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pressChangeCamera();
            }
        });
        imgBtnCapturar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pressCapturar();
            }
        });

        imgPhotoCaptured.setVisibility(View.GONE);
        // The listener is set before the view is added to the layout, so the first availability
        // callback reaches this activity.
        mytexture = new TextureView(this);
        mytexture.setSurfaceTextureListener(this);
        flCamera.addView(mytexture);

        if(cameraID!=0)
        {
            imgBtnFlash.setVisibility(View.INVISIBLE);
        }

        txtZoomLevel.setText("+"+currentZoomLevel);
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so leaving the screen depends entirely on
        // RevSDK.onBackActivity.
        RevSDK.onBackActivity(this, MainActivity.class,null);
    }

    private void pressBack()
    {
        onBackPressed();
    }

    /**
     * With a maximum zoom of 30 and a level of 29, the new level is min(31, 30) = 30. At 30 the
     * condition is false and nothing changes.
     */
    private void pressMasZoom()
    {
        parameters = camera.getParameters();
        if (parameters.isZoomSupported())
        {
            int maxZoom = parameters.getMaxZoom();

            if(currentZoomLevel < maxZoom)
            {
                // Step by 2 but never past the camera's maximum zoom
                currentZoomLevel = Math.min(currentZoomLevel + 2, maxZoom);
                txtZoomLevel.setText("+"+currentZoomLevel);
                parameters.setZoom(currentZoomLevel);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * At level 1 the new level is max(-1, 0) = 0, so the level never goes negative. At 0 nothing
     * is applied.
     */
    private void pressMenosZoom()
    {
        parameters = camera.getParameters();
        if (parameters.isZoomSupported())
        {
            if(currentZoomLevel > 0)
            {
                currentZoomLevel = Math.max(currentZoomLevel - 2, 0);
                txtZoomLevel.setText("+"+currentZoomLevel);
                parameters.setZoom(currentZoomLevel);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * Switches between OFF and TORCH only on camera 0. TORCH keeps the light on during the
     * preview, and the preview frame is what capture saves.
     */
    private void pressFlash()
    {
        if(cameraID==0)
        {
            if(flash)
            {
                flash = false;
                imgBtnFlash.setImageResource(R.mipmap.flash_off);
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            else
            {
                flash = true;
                imgBtnFlash.setImageResource(R.mipmap.flash_on);
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }

            // Both branches leave the new mode in parameters, so it is applied once here.
            camera.setParameters(parameters);
        }
    }

    /**
     * Works only when exactly two cameras are reported, and any other count shows the toast. The
     * new cameraID is static, so the fresh instance started here opens the other camera in its
     * onStart. The flash flag is not static, so the new instance starts with it false.
     */
    private void pressChangeCamera()
    {
        if(Camera.getNumberOfCameras()==2)
        {
            currentZoomLevel = 0;
            if(cameraID==0)
            {
                cameraID=1;
                imgBtnFlash.setImageResource(R.mipmap.flash_off);
                startActivity(new Intent(this, ZoomCameraActivity.class));
                overridePendingTransition(0,0);
                this.finish();
            }
            else
            {
                cameraID=0;
                camera.setDisplayOrientation(90);
                startActivity(new Intent(this, ZoomCameraActivity.class));
                overridePendingTransition(0,0);
                this.finish();
            }
        }
        else
        {
            // The code takes this path for any camera count other than two.
            Toast.makeText(getApplicationContext(),"YOUR PHONE ONLY HAVE ONE CAMERA",Toast.LENGTH_SHORT).show();
        }
    }

    private void pressCapturar()
    {
        new HiloGuardarImagen().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera is opened here and released in onPause, and reopened in onResume after a pause
        // without a stop. The static parameters set here are what onSurfaceTextureAvailable uses
        // to pick sizes.
        camera = Camera.open(cameraID);
        camera.setDisplayOrientation(90);
        parameters = camera.getParameters();
        // The stored zoom is reapplied to the new camera. For example, after a switch the level
        // was just reset to 0, so the other camera starts unzoomed.
        if(parameters != null)
        {
            parameters.setZoom(currentZoomLevel);
            camera.setParameters(parameters);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // After a pause without a stop onStart does not run, so the camera that onPause released is
        // opened again, and the preview restarts on the texture still shown, with the same settings.
        if(camera==null)
        {
            camera = Camera.open(cameraID);
            camera.setDisplayOrientation(90);
            if(mytexture.isAvailable())
            {
                onSurfaceTextureAvailable(mytexture.getSurfaceTexture(), mytexture.getWidth(), mytexture.getHeight());
            }
        }
    }

    /**
     * Coming back from the stopped state replaces this instance with a new one and no transition
     * animation.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        startActivity(new Intent(this, ZoomCameraActivity.class));
        overridePendingTransition(0,0);
        this.finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if(camera!=null)
        {
            camera.stopPreview();
            camera.release();
            // Nulling the field lets onResume detect that it must reopen the camera, and lets
            // onDestroy skip a second release.
            camera = null;
        }
        pulsado=true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if(camera!=null)
        {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Picks the preview size and the picture size with the largest width, ignoring aspect ratio
     * and the width and height passed in. Only a strictly larger width replaces the current
     * choice, so with widths 640, 1920, 1920 and 1280 the first 1920 entry wins.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        try
        {
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

            Camera.Size mayor1;
            // Starting from the first entry means an empty size list would throw here.
            mayor1=sizes.get(0);

            for(int i=0;i<sizes.size();i++)
            {
                if(sizes.get(i).width > mayor1.width) mayor1=sizes.get(i);
            }

            parameters.setPreviewSize(mayor1.width,mayor1.height);

            List<Camera.Size> sizesP = parameters.getSupportedPictureSizes();

            Camera.Size mayor;
            mayor=sizesP.get(0);

            for(int i=0;i<sizesP.size();i++)
            {
                if(sizesP.get(i).width > mayor.width) mayor=sizesP.get(i);
            }

            parameters.setPictureSize(mayor.width,mayor.height);

            camera.setParameters(parameters);
            // setPreviewTexture is the call that can throw IOException. The handler then restarts
            // the activity to try again from scratch.
            camera.setPreviewTexture(surface);
            camera.startPreview();
        }
        catch (IOException ioe)
        {
            Log.e("AVISO","Error en --> onSurfaceTextureAvailable");
            startActivity(new Intent(this, ZoomCameraActivity.class));
            overridePendingTransition(0,0);
            this.finish();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        // Returning true lets TextureView release the SurfaceTexture. The camera that drew on it
        // was released in onPause.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, and the modal
     * spinner covers the whole save.
     */
    private class HiloGuardarImagen extends AsyncTask<Void, Integer, Boolean>
    {
        ProgressDialog progress;

        @Override
        protected void onPreExecute()
        {
            progress = new ProgressDialog(ZoomCameraActivity.this);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setMessage("Saving picture...");
            // The dialog cannot be cancelled, so the user cannot reach the screen while the frame
            // is being written.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            String state = Environment.getExternalStorageState();

            // runOnUiThread only posts this work from the background thread. The wait below holds
            // the save until it has set bitmapFoto.
            final CountDownLatch captured = new CountDownLatch(1);
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    bitmapFoto = mytexture.getBitmap();
                    // The latch is released before Glide starts loading, so the save does not wait
                    // for the thumbnail to appear.
                    captured.countDown();
                    imgPhotoCaptured.setVisibility(View.VISIBLE);
                    Glide.with(ZoomCameraActivity.this).load(bitmapFoto).into(imgPhotoCaptured);
                }
            });

            try
            {
                // An interruption is only printed, and the save goes on with whatever bitmapFoto
                // holds.
                captured.await();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            boolean saved = false;
            if (state.equals(Environment.MEDIA_MOUNTED))
            {
                try
                {
                    File sdCard = Environment.getExternalStorageDirectory();
                    // The folder is the external storage root followed by the saveFolder string
                    // resource joined directly, with no separator added.
                    String dir = sdCard.getAbsolutePath()+getResources().getString(R.string.saveFolder);
                    File folder = new File(dir);
                    folder.mkdirs();

                    // Unique file name from the current date and time
                    String fileName = "IMG_"+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".png";

                    File outputFile = new File(folder, fileName);
                    // The path is stored before writing, and onPostExecute passes it on only when
                    // the write succeeded.
                    rutaFoto = outputFile.getAbsolutePath();

                    FileOutputStream fos = new FileOutputStream(outputFile);

                    try
                    {
                        // PNG is lossless, so the quality argument has no effect. The result is
                        // whatever compress reports.
                        saved = bitmapFoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    }
                    finally
                    {
                        // The stream is closed even when compress or flush throws, and the outer
                        // catch then turns the failure into false.
                        fos.close();
                    }
                }
                catch (Exception e)
                {
                    saved = false;
                    Log.e("AVISO","Something bad happened");
                }

            }

            // The result is true only when the picture was written, which needs mounted storage.
            return saved;

        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // If dismiss throws, the code tries cancel and then hide, so a failure to close the
            // dialog never stops the result handling below.
            try
            {
                progress.dismiss();
            }
            catch(Exception e)
            {
                try
                {
                    progress.cancel();
                }
                catch(Exception ex)
                {
                    progress.hide();
                }
            }

            if(!result)
            {
                // Nothing was saved: the captured frame is hidden and the camera screen stays.
                imgPhotoCaptured.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Something was wrong, please try again",Toast.LENGTH_SHORT).show();
                return;
            }

            // On success the saved path is passed under the "rutaFoto" extra, and this activity
            // finishes so Back does not return to it.
            Intent i = new Intent(ZoomCameraActivity.this,PreviewActivity.class);
            i.putExtra("rutaFoto",rutaFoto);
            startActivity(i);
            overridePendingTransition(0,0);
            ZoomCameraActivity.this.finish();
        }
    }
}

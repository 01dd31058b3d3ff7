/*
 * Edits a photo whose file path arrives in the "rutaFoto" extra, then saves the result as a new
 * PNG. The photo is shown in imgPicture, and four trays (filters, stickers, effects, frames) add a
 * Glide filter, sticker views in flSticker, an overlay in imgEfecto and a frame in imgMarco. Each
 * tray's opener first calls hideSelectors, so only one tray is visible at a time. The public pulso
 * methods take a position index and change one layer. Done shows a confirmation panel, and OK runs
 * HiloSaveEdition, which grabs the drawn flImagenEditada container on the UI thread, writes it to
 * external storage and opens PreviewActivity with the new path.
 */
package com.galsalin.magic.camera.pro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.adapter.RVAdapterEfectos;
import com.galsalin.magic.camera.pro.adapter.RVAdapterMarcos;
import com.galsalin.magic.camera.pro.adapter.RVAdapterStickers;
import com.galsalin.magic.camera.pro.utils.SandBox;
import com.galsalin.magic.camera.pro.utils.ViewSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class EditPictureActivity extends ActivityRevSDK {

    @BindView(R.id.flSticker)
    FrameLayout flSticker;
    @BindView(R.id.imgBtnFiltros)
    ImageView imgBtnFiltros;
    @BindView(R.id.imgBtnSticker)
    ImageView imgBtnSticker;
    @BindView(R.id.imgBtnEfecto)
    ImageView imgBtnEfecto;
    @BindView(R.id.imgBtnMarco)
    ImageView imgBtnMarco;
    @BindView(R.id.imgEfecto)
    ImageView imgEfecto;
    @BindView(R.id.imgMarco)
    ImageView imgMarco;
    @BindView(R.id.rvEfectos)
    RecyclerView rvEfectos;
    /**
     * Each adapter field is replaced with a new instance every time its tray is opened.
     */
    RVAdapterEfectos adapterEfectos;

    /**
     * First holds the source path from the intent; HiloSaveEdition overwrites it with the path of
     * the saved file before handing it to PreviewActivity.
     */
    String rutaFoto;
    /**
     * Every Glide load reads this untouched file, so a filter is always applied to the original
     * photo and never on top of an earlier filter.
     */
    File foto;
    @BindView(R.id.llEfectos)
    LinearLayout llEfectos;
    @BindView(R.id.rvStickers)
    RecyclerView rvStickers;
    RVAdapterStickers adapterStickers;
    /**
     * Kept equal to whether llEmergente is visible; each place that shows or hides the panel sets
     * it too.
     */
    boolean veoEmergente = false;
    @BindView(R.id.llMarco)
    LinearLayout llMarco;
    @BindView(R.id.roundImgFiltro1)
    ImageView roundImgFiltro1;
    @BindView(R.id.roundImgFiltro2)
    ImageView roundImgFiltro2;
    @BindView(R.id.roundImgFiltro3)
    ImageView roundImgFiltro3;
    @BindView(R.id.roundImgFiltro4)
    ImageView roundImgFiltro4;
    @BindView(R.id.roundImgFiltro5)
    ImageView roundImgFiltro5;
    @BindView(R.id.llFiltros)
    LinearLayout llFiltros;
    @BindView(R.id.llStickers)
    LinearLayout llStickers;

    private View viewToBeCaptured;
    /**
     * Number last passed to setFilter; it starts at 1, which matches the unfiltered photo loaded
     * in onCreateMethodContent.
     */
    int filtro = 1;
    @BindView(R.id.rvMarcos)
    RecyclerView rvMarcos;
    RVAdapterMarcos adapterMarcos;
    /**
     * Pre-incremented for each sticker, so the first sticker gets id 1, the second id 2, and the
     * ids never repeat within one instance of the activity.
     */
    int idSticker = 0;
    /**
     * Written by the runnable posted to the UI thread during a save and read afterwards by the
     * worker thread; the latch's countDown and await order those two accesses.
     */
    Bitmap bitmap;

    @Override
    protected void onCreateMethodContent() {
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_picture);
        // Must follow setContentView, because every BindView field is looked up in the layout that
        // was just set, and all later lines use those fields.
        ButterKnife.bind(this);
        setBanner(R.id.banner);

        // The caller must supply "rutaFoto"; without it getStringExtra returns null, and new
        // File(null) on the next line throws NullPointerException.
        rutaFoto = getIntent().getStringExtra("rutaFoto");

        foto = new File(rutaFoto);

        // Same load as filter 1, so the starting view and filtro agree.
        Glide.with(this)
                .load(foto)
                .into(imgPicture);


        // The save confirmation panel starts hidden until Done is pressed.
        llEmergente.setVisibility(View.GONE);
        veoEmergente = false;

        hideSelectors();
        // The editor opens with the effects tray showing.
        pressEffectMenu();
    }



    @Override
    protected void onBackPressedMethodContent() {
        RevSDK.onBackActivity(this, MainMenuActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Acción de los botones superiores
     */

    @BindView(R.id.imgBtnBack)
    ImageView imgBtnBack;

    @OnClick(R.id.imgBtnBack)
    void pressBack() {
        // Sends the on-screen arrow through onBackPressed, so it behaves the same as the system
        // back key.
        onBackPressed();
    }

    @BindView(R.id.imgBtnDone)
    ImageView imgBtnDone;

    @BindView(R.id.llEmergente)
    LinearLayout llEmergente;

    @OnClick(R.id.imgBtnDone)
    void pressDone() {
        // Nothing is saved here; Done only asks for confirmation, and the save starts from
        // imgBtnOk.
        llEmergente.setVisibility(View.VISIBLE);
        veoEmergente = true;
    }

    @BindView(R.id.imgBtnOk)
    ImageView imgBtnOk;

    @OnClick(R.id.imgBtnOk)
    void pressOkFinish() {
        llEmergente.setVisibility(View.GONE);
        veoEmergente = false;

        // An AsyncTask instance can be executed only once, so each confirmation creates a new
        // task.
        new HiloSaveEdition().execute();

    }


    @BindView(R.id.imgBtnCancel)
    ImageView imgBtnCancel;

    @OnClick(R.id.imgBtnCancel)
    void pressCancel() {
        llEmergente.setVisibility(View.GONE);
        veoEmergente = false;
    }

    /**
     * Ocultar todos los selectores
     */
    private void hideSelectors() {
        // Called first by every tray opener: it hides all four trays and resets all four buttons
        // to their resting icons, and the caller then shows one tray and marks one button active.
        llFiltros.setVisibility(View.GONE);
        llStickers.setVisibility(View.GONE);
        llEfectos.setVisibility(View.GONE);
        llMarco.setVisibility(View.GONE);
        imgBtnEfecto.setImageResource(R.mipmap.efectos_reposo);
        imgBtnMarco.setImageResource(R.mipmap.marcos_reposo);
        imgBtnSticker.setImageResource(R.mipmap.stickers_reposo);
        imgBtnFiltros.setImageResource(R.mipmap.filtros_reposo);
    }


    /******************************************************************
     FILTROS
     *****************************************************************/

    @BindView(R.id.imgPicture)
    ImageView imgPicture;


    @OnClick(R.id.imgBtnFiltros)
    void pressFilterMenu() {
        hideSelectors();
        llFiltros.setVisibility(View.VISIBLE);
        imgBtnFiltros.setImageResource(R.mipmap.filtros_activo);
        // The five thumbnails are reloaded from the file every time the filter tray opens.
        loadMiniFilters();
    }

    private void loadMiniFilters() {

        // Each thumbnail previews the setFilter case with the same number: 1 none, 2 sepia, 3
        // grayscale, 4 toon, 5 vignette.
        Glide.with(this)
                .load(foto)
                .into(roundImgFiltro1);
        Glide.with(this)
                .load(foto)
                .apply(bitmapTransform(new SepiaFilterTransformation()))
                .into(roundImgFiltro2);
        Glide.with(this)
                .load(foto)
                .apply(bitmapTransform(new GrayscaleTransformation()))
                .into(roundImgFiltro3);
        Glide.with(this)
                .load(foto)
                .apply(bitmapTransform(new ToonFilterTransformation()))
                .into(roundImgFiltro4);
        Glide.with(this)
                .load(foto)
                .apply(bitmapTransform(new VignetteFilterTransformation()))
                .into(roundImgFiltro5);
    }

    /**
     * Reloads foto and applies one transformation, replacing whatever was shown before. Choosing
     * grayscale (3) and then sepia (2) shows sepia only, and filtro ends at 2.
     */
    private void setFilter(int number) {
        filtro = number;
        switch (number) {
            case 1:
                Glide.with(this)
                        .load(foto)
                        .into(imgPicture);
                break;
            case 2:
                Glide.with(this)
                        .load(foto)
                        .apply(bitmapTransform(new SepiaFilterTransformation()))
                        .into(imgPicture);
                break;
            case 3:
                Glide.with(this)
                        .load(foto)
                        .apply(bitmapTransform(new GrayscaleTransformation()))
                        .into(imgPicture);
                break;
            case 4:
                Glide.with(this)
                        .load(foto)
                        .apply(bitmapTransform(new ToonFilterTransformation()))
                        .into(imgPicture);
                break;
            case 5:
                Glide.with(this)
                        .load(foto)
                        .apply(bitmapTransform(new VignetteFilterTransformation()))
                        .into(imgPicture);
                break;
            // Any number outside 1 to 5 shows the unfiltered photo, but filtro still keeps that
            // number.
            default:
                Glide.with(this)
                        .load(foto)

                        .into(imgPicture);
                break;
        }
    }

    @OnClick(R.id.roundImgFiltro1)
    void pressFilter1() {
        setFilter(1);
    }

    @OnClick(R.id.roundImgFiltro2)
    void pressFilter2() {
        setFilter(2);
    }

    @OnClick(R.id.roundImgFiltro3)
    void pressFilter3() {
        setFilter(3);
    }
    @OnClick(R.id.roundImgFiltro4)
    void pressFilter4() {
        setFilter(4);
    }
    @OnClick(R.id.roundImgFiltro5)
    void pressFilter5() {
        setFilter(5);
    }

    /******************************************************************
     STICKER
     *****************************************************************/
    @OnClick(R.id.imgBtnSticker)
    void pressStickerMenu() {
        hideSelectors();
        llStickers.setVisibility(View.VISIBLE);
        imgBtnSticker.setImageResource(R.mipmap.stickers_activo);
        loadStickers();
    }

    private void loadStickers() {
        adapterStickers = new RVAdapterStickers(this);
        rvStickers.setAdapter(adapterStickers);
        // A span count of 1 with horizontal orientation lays the items out as a single row that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        rvStickers.setLayoutManager(gridLayoutManager);

    }

    /**
     * Positions 0 to 12 map to sticker1 to sticker13, and any other value falls back to sticker1.
     * Each call adds another view to flSticker, so stickers pile up instead of replacing each
     * other.
     */
    public void pulsoSticker(int pos) {
        Bitmap bitmap;
        switch (pos) {
            case 0:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker1);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker2);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker3);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker4);
                break;
            case 4:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker5);
                break;
            case 5:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker6);
                break;
            case 6:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker7);
                break;
            case 7:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker8);
                break;
            case 8:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker9);
                break;
            case 9:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker10);
                break;
            case 10:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker11);
                break;
            case 11:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker12);
                break;
            case 12:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker13);
                break;
            default:
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sticker1);
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Each sticker view fills flSticker and is anchored to the top.
        params.gravity = Gravity.TOP;

        ViewSize addedView = new ViewSize(this, bitmap);
        // The tag is the sticker's id as text; for example, the third sticker added gets the tag
        // "3".
        int id = ++idSticker;
        addedView.setTag(String.valueOf(id));
        flSticker.addView(addedView, params);

        SandBox sand = new SandBox();
        sand.alpha = 255;
        sand.tag = String.valueOf(id);
        sand.view = addedView;
    }

    /*****************************************************************
     *                            EFECTOS
     ****************************************************************/
    @OnClick(R.id.imgBtnEfecto)
    void pressEffectMenu() {

        hideSelectors();
        llEfectos.setVisibility(View.VISIBLE);
        imgBtnEfecto.setImageResource(R.mipmap.efectos_activo);
        loadEfectos();
    }

    private void loadEfectos() {
        adapterEfectos = new RVAdapterEfectos(this);
        rvEfectos.setAdapter(adapterEfectos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        rvEfectos.setLayoutManager(gridLayoutManager);
    }

    /**
     * Positions 0 to 9 set efecto1 to efecto10 as the single overlay in imgEfecto, replacing the
     * previous one. Any other position matches no case and leaves the current overlay in place.
     */
    public void pulsoEfecto(int pos) {
        switch (pos) {
            case 0:
                imgEfecto.setImageResource(R.mipmap.efecto1);
                break;
            case 1:
                imgEfecto.setImageResource(R.mipmap.efecto2);
                break;
            case 2:
                imgEfecto.setImageResource(R.mipmap.efecto3);
                break;
            case 3:
                imgEfecto.setImageResource(R.mipmap.efecto4);
                break;
            case 4:
                imgEfecto.setImageResource(R.mipmap.efecto5);
                break;
            case 5:
                imgEfecto.setImageResource(R.mipmap.efecto6);
                break;
            case 6:
                imgEfecto.setImageResource(R.mipmap.efecto7);
                break;
            case 7:
                imgEfecto.setImageResource(R.mipmap.efecto8);
                break;
            case 8:
                imgEfecto.setImageResource(R.mipmap.efecto9);
                break;
            case 9:
                imgEfecto.setImageResource(R.mipmap.efecto10);
                break;
        }
    }


    /*****************************************************************
     *                              MARCOS
     ****************************************************************/
    @OnClick(R.id.imgBtnMarco)
    void pressMarcosMenu() {
        hideSelectors();
        llMarco.setVisibility(View.VISIBLE);
        imgBtnMarco.setImageResource(R.mipmap.marcos_activo);
        loadMarcos();
    }

    private void loadMarcos() {

        adapterMarcos = new RVAdapterMarcos(this);
        rvMarcos.setAdapter(adapterMarcos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        rvMarcos.setLayoutManager(gridLayoutManager);
    }

    /**
     * Works like pulsoEfecto: positions 0 to 9 set marco1 to marco10 in imgMarco, and any other
     * position keeps the current frame.
     */
    public void pulsoMarco(int pos) {
        switch (pos) {
            case 0:
                imgMarco.setImageResource(R.mipmap.marco1);
                break;
            case 1:
                imgMarco.setImageResource(R.mipmap.marco2);
                break;
            case 2:
                imgMarco.setImageResource(R.mipmap.marco3);
                break;
            case 3:
                imgMarco.setImageResource(R.mipmap.marco4);
                break;
            case 4:
                imgMarco.setImageResource(R.mipmap.marco5);
                break;
            case 5:
                imgMarco.setImageResource(R.mipmap.marco6);
                break;
            case 6:
                imgMarco.setImageResource(R.mipmap.marco7);
                break;
            case 7:
                imgMarco.setImageResource(R.mipmap.marco8);
                break;
            case 8:
                imgMarco.setImageResource(R.mipmap.marco9);
                break;
            case 9:
                imgMarco.setImageResource(R.mipmap.marco10);
                break;
        }
    }

    /*****************************************************************
     *                            FINALIZAR EDICIÓN
     ****************************************************************/

    private class HiloSaveEdition extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute; both run on the UI thread.
         */
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(EditPictureActivity.this);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays up until the task finishes, whatever the
            // outcome.
            progress.setCancelable(false);
            progress.setMessage("Saving...");
            progress.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // doInBackground runs on a worker thread, but views may only be read on the UI thread.
            // The capture is therefore posted there, and the worker waits on this count of 1 until
            // the runnable calls countDown.
            final CountDownLatch captured = new CountDownLatch(1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewToBeCaptured = findViewById(R.id.flImagenEditada);
                    viewToBeCaptured.setDrawingCacheEnabled(true);
                    // getDrawingCache can return null, for example when the view has no size; the
                    // canWrite and null check further down turns that into a failed save.
                    bitmap = viewToBeCaptured.getDrawingCache();
                    captured.countDown();
                }
            });


            // da tiempo a que el hilo de la interfaz capture la vista
            try {
                // The wait lasts until the posted capture has set the bitmap field, however busy
                // the UI thread is.
                captured.await();
            } catch (InterruptedException e) {
                // If the wait is interrupted, execution still continues to the file-writing step
                // with whatever the bitmap field holds.
                e.printStackTrace();
            }
            // The saveFolder string is appended directly to the root's absolute path, so it needs
            // a leading separator to become a subfolder. For example, a value of the form "/Name"
            // gives root + "/Name".
            File root = Environment.getExternalStorageDirectory();
            // Nuevo request para crear carpeta en la SD
            File directory = new File(root.getAbsolutePath() + getResources().getString(R.string.saveFolder));
            // crear la carpeta si no existe
            directory.mkdirs();
            // Con esta función podemos asignar automáticamente
            // un nombre de fichero con los segundos como identificador
            String fecha = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // Names have one-second resolution; a second save within the same second gets the same
            // name, and the FileOutputStream replaces the earlier file's contents.
            File file = new File(directory, "IMG_" + fecha + ".png");
            // Set before the write is attempted, but it is only passed to the next screen when
            // saved is true.
            rutaFoto = file.getAbsolutePath();
            boolean saved = false;
            try {
                // If the folder is not writable or the view gave no capture, nothing is written
                // and the task reports failure.
                if (directory.canWrite() && bitmap != null) {
                    // si puede escribir en el disco, genera el fichero
                    file.createNewFile();

                    OutputStream fOut = new FileOutputStream(file);
                    // saved takes the result of compress. For PNG the quality argument has no
                    // effect, because the format is lossless.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    fOut.close();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }

            // The result is true only when the picture was written.
            return saved;
        }

        @Override
        protected void onPostExecute(Boolean res) {
            // The dialog is dismissed first, in both the failure and success branches.
            progress.dismiss();
            if (!res) {
                // Nothing was saved: the editor stays open with the picture as it was.
                Toast.makeText(EditPictureActivity.this, "Something was wrong, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The saved file's path travels under the same "rutaFoto" key that this activity reads
            // in onCreateMethodContent.
            startActivity(new Intent(EditPictureActivity.this, PreviewActivity.class)
                    .putExtra("rutaFoto", rutaFoto));
            // Passing 0, 0 right after startActivity turns off the transition animation between
            // the two screens.
            overridePendingTransition(0, 0);
            // Finishing the editor means back from the preview does not return to it.
            finish();
        }
    }
}

/*
 * Lets the user preview a photo under one of five looks (unchanged, sepia, grayscale, toon,
 * vignette) and save the chosen one as a new JPEG. The photo path arrives as the "rutaFoto" extra,
 * and Glide draws the large preview and five round thumbnails from that file. Tapping a thumbnail
 * stores its number in filter and redraws the preview. The done button shows a confirmation panel
 * tracked by veoEmergente. Confirming hands the file and filter number to a background task, which
 * reloads the file through the same transformation, writes it under external storage and opens the
 * preview screen with the new path.
 */
package com.galsalin.magic.camera.pro

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.revsdk.pub.`in`.ActivityRevSDK
import com.revsdk.pub.`in`.RevSDK

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation

class FastFiltersActivity : ActivityRevSDK() {

    /**
     * Path from the launching intent, set in onCreateMethodContent and turned into foto.
     */
    var rutaFoto: String = ""
    /**
     * True while the confirmation panel llEmergente is shown; the back handler checks it to close
     * the panel instead of leaving the screen.
     */
    var veoEmergente: Boolean = false

    var listaFiltros: ArrayList<Bitmap>? = null
    var bitmap: Bitmap? = null
    var foto: File? = null


    /**
     * Chosen look, 1 to 5, matching the thumbnail order and the when branches in setCustomFilter
     * and the save task. It starts at 1, the unfiltered picture, so saving without tapping a
     * thumbnail writes the photo unchanged.
     */
    var filter: Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * requestWindowFeature has to run before setContentView, because window features cannot be
     * requested once content is added. The panel is hidden here so its visibility and veoEmergente
     * start out agreeing.
     */
    override fun onCreateMethodContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_fast_filters)

        setBanner(R.id.banner)

        rutaFoto = intent.getStringExtra("rutaFoto")
        foto = File(rutaFoto)
        val emergente: LinearLayout = findViewById(R.id.llEmergente)
        emergente.visibility = View.GONE
        veoEmergente = false
        Glide.with(this).load(foto).into(findViewById<ImageView>(R.id.imgPicture))

        // Each tap listener below passes the number that the save task maps to the same
        // transformation as the tapped thumbnail.
        loadMiniFilters()


        findViewById<ImageView>(R.id.imgBtnBack).setOnClickListener {onBackPressed()}
        findViewById<ImageView>(R.id.imgBtnDone).setOnClickListener {pressDone()}
        findViewById<ImageView>(R.id.imgBtnOk).setOnClickListener {pressOk()}
        findViewById<ImageView>(R.id.imgBtnCancel).setOnClickListener {pressCancel()}

        findViewById<CircleImageView>(R.id.roundImgFiltro1).setOnClickListener {setCustomFilter(1)}
        findViewById<CircleImageView>(R.id.roundImgFiltro2).setOnClickListener {setCustomFilter(2)}
        findViewById<CircleImageView>(R.id.roundImgFiltro3).setOnClickListener {setCustomFilter(3)}
        findViewById<CircleImageView>(R.id.roundImgFiltro4).setOnClickListener {setCustomFilter(4)}
        findViewById<CircleImageView>(R.id.roundImgFiltro5).setOnClickListener {setCustomFilter(5)}

    }

    /**
     * A back press first closes an open confirmation panel. Only with the panel closed does
     * RevSDK.onBackActivity run, with MainActivity as the target.
     */
    override fun onBackPressedMethodContent() {
        if(veoEmergente){
            val emergente: LinearLayout = findViewById(R.id.llEmergente)
            emergente.visibility = View.GONE
            veoEmergente = false
        } else {
            RevSDK.onBackActivity(this, MainActivity::class.java, null)
        }
    }

    /**
     * Only shows the confirmation panel; nothing is saved until pressOk.
     */
    fun pressDone(){
        val emergente: LinearLayout = findViewById(R.id.llEmergente)
        emergente.visibility = View.VISIBLE
        veoEmergente = true
    }

    /**
     * The panel is hidden before the task starts, so the progress dialog is left on screen alone.
     * foto was set in onCreateMethodContent, and filter is copied into the task by value, so later
     * taps cannot change what gets saved.
     */
    fun pressOk() {
        val emergente: LinearLayout = findViewById(R.id.llEmergente)
        emergente.visibility = View.GONE
        veoEmergente = false

        AsyncTaskSaveImage(this, foto!!, filter).execute()
    }

    /**
     * Closes the panel without saving; the chosen filter keeps its value.
     */
    fun pressCancel(){
        val emergente: LinearLayout = findViewById(R.id.llEmergente)
        emergente.visibility = View.GONE
        veoEmergente = false
    }


    companion object {
        /**
         * Saves the filtered picture off the main thread. It holds the activity through a
         * WeakReference so a pending task does not keep the activity alive. Every use goes through
         * get(), which yields null once the activity has been collected.
         */
        class AsyncTaskSaveImage(context: FastFiltersActivity, file: File, filtro: Int) : AsyncTask<Int, String, String>() {
            private var pDialog: ProgressDialog? = null
            private val activityReference: WeakReference<FastFiltersActivity> = WeakReference<FastFiltersActivity>(context)
            private val selectedFilter: Int = filtro
            private val imageFile: File = file
            /**
             * Path of the written file, filled in doInBackground and read in onPostExecute; an
             * empty value marks a failed save.
             */
            private var rutaFoto: String = ""

            /**
             * Runs on the main thread before doInBackground. The spinner cannot be cancelled, so
             * it blocks further taps until onPostExecute dismisses it.
             */
            override fun onPreExecute() {
                pDialog = ProgressDialog(activityReference.get())
                pDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                pDialog!!.setMessage("Saving...")
                pDialog!!.setCancelable(false)
                pDialog!!.setMax(100)
                pDialog!!.show()
            }

            override fun doInBackground(vararg params: Int?): String? {
                // The folder is the external storage root path with the saveFolder string appended
                // directly, so that string has to begin with a separator to name a subfolder.
                val pathFolder = Environment.getExternalStorageDirectory().absolutePath + activityReference.get()!!.resources.getString(R.string.saveFolder)
                Log.e("AVISO", "RUTA CARPETA --> $pathFolder")
                val folder = File(pathFolder)
                folder.mkdirs()
                if (!folder.exists()) {
                    folder.mkdirs()
                } else {
                    Log.e("AVISO", "LA CARPETA EXISTE")
                }
                // Empiezo el timepo simulado
                Thread.sleep(2500)
                // Salvo el filtro a la imagen
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                // The name is IMG_ plus a timestamp down to the second, so a save at 14:05:09 ends
                // in _140509.jpg. Two saves within the same second target one file, and the later
                // write replaces the earlier one.
                val imageFileName = "IMG_$timeStamp" + ".jpg"
                val saveFile = File(pathFolder, imageFileName)
                rutaFoto = saveFile.absolutePath
                // Chequeo en base al filtro seleccionado como aplicar el bitmap
                var resource: Bitmap?
                when (selectedFilter) {
                    // Each branch repeats the matching thumbnail's transformation on the full
                    // file. submit().get() blocks this worker thread until Glide delivers the
                    // bitmap, which is why the load sits in doInBackground. Any value outside 1 to
                    // 5 takes the untransformed load, the same as 1.
                    1 -> resource = Glide.with(activityReference.get()!!).asBitmap().load(imageFile).submit().get()
                    2 -> resource = Glide.with(activityReference.get()!!).asBitmap().load(imageFile).apply(RequestOptions.bitmapTransform(SepiaFilterTransformation())).submit().get()
                    3 -> resource = Glide.with(activityReference.get()!!).asBitmap().load(imageFile).apply(RequestOptions.bitmapTransform(GrayscaleTransformation())).submit().get()
                    4 -> resource = Glide.with(activityReference.get()!!).asBitmap().load(imageFile).apply(RequestOptions.bitmapTransform(ToonFilterTransformation())).submit().get()
                    5 -> resource = Glide.with(activityReference.get()!!).asBitmap().load(imageFile).apply(RequestOptions.bitmapTransform(VignetteFilterTransformation())).submit().get()
                    else -> resource = Glide.with(activityReference.get()!!).asBitmap().load(imageFile).submit().get()
                }

                try {
                    // A failed write is logged and clears the path, so onPostExecute opens no
                    // preview.
                    FileOutputStream(saveFile).use { out ->
                        if (!resource!!.compress(Bitmap.CompressFormat.JPEG, 100, out)) rutaFoto = ""
                        out.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    rutaFoto = ""
                    Log.e("AVISO", "FALLO AL COMVERTIR IMAGEN")
                }
                // Espero a terminar todo lo pendiente
                Thread.sleep(2500)
                // The returned string is ignored; onPostExecute reads the rutaFoto field instead.
                return ""
            }

            override fun onPostExecute(result: String?) {
                // Opens the preview, which finishes this activity, and then closes the dialog. A
                // filtered picture that was not saved opens nothing and says so. Each fallback
                // runs only if the previous close attempt throws.
                if (rutaFoto.isEmpty()) Toast.makeText(activityReference.get(), "Something was wrong, please try again", Toast.LENGTH_SHORT).show()
                else activityReference.get()!!.openPreview(rutaFoto)
                try {
                    pDialog!!.dismiss()
                } catch (ex: Exception) {
                    try {
                        pDialog!!.cancel()
                    } catch (ex1: Exception) {
                        pDialog!!.hide()
                    }
                }
            }
        }
    }


    /**
     * Passes the saved path to PreviewActivity under the same "rutaFoto" key this screen reads,
     * then finishes this activity so it leaves the back stack.
     */
    fun openPreview(rutaFoto: String){
        val i = Intent(this, PreviewActivity::class.java)
        i.putExtra("rutaFoto", rutaFoto)
        startActivity(i)
        finish()
    }

    /**
     * The order of these five loads fixes the numbering 1 to 5 used by setCustomFilter and the
     * save task, so reordering one of the three means reordering all of them.
     */
    fun loadMiniFilters() {
        Glide.with(this).load(foto).into(findViewById<CircleImageView>(R.id.roundImgFiltro1))
        Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(SepiaFilterTransformation())).into(findViewById<CircleImageView>(R.id.roundImgFiltro2))
        Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(GrayscaleTransformation())).into(findViewById<CircleImageView>(R.id.roundImgFiltro3))
        Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(ToonFilterTransformation())).into(findViewById<CircleImageView>(R.id.roundImgFiltro4))
        Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(VignetteFilterTransformation())).into(findViewById<CircleImageView>(R.id.roundImgFiltro5))
    }

    /**
     * The choice is stored first and the large view is redrawn after. A value outside 1 to 5 is
     * stored but leaves the picture as it was, while the save task treats it as unfiltered.
     */
    fun setCustomFilter(selectFilter: Int) {
        filter = selectFilter
        when (filter) {
            1 -> Glide.with(this).load(foto).into(findViewById<ImageView>(R.id.imgPicture))
            //SepiaFilterTransformation
            2 -> Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(
                SepiaFilterTransformation()
            )).into(findViewById<ImageView>(R.id.imgPicture))
            //GrayscaleTransformation
            3 -> Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(
                GrayscaleTransformation()
            )).into(findViewById<ImageView>(R.id.imgPicture))
            //ToonFilterTransformation
            4 -> Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(
                ToonFilterTransformation()
            )).into(findViewById<ImageView>(R.id.imgPicture))
            //VignetteFilterTransformation
            5 -> Glide.with(this).load(foto).apply(RequestOptions.bitmapTransform(
                VignetteFilterTransformation()
            )).into(findViewById<ImageView>(R.id.imgPicture))
        }
    }


}

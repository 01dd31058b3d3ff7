/*
 * Shows the files in a save folder under external storage as a three-column image grid.
 * onCreateMethodContent makes the folder if needed and starts AsyncTaskLoadImages only when the
 * folder has entries. The task collects every entry off the main thread behind a spinner dialog,
 * then hands the list to loadRecycler on the main thread. RecyclerAdapter draws each file with
 * Glide. A tap goes through the ViewHolder's cast of the adapter context back to openPreview,
 * which passes the absolute path under "rutaFoto" to PreviewActivity and closes this screen.
 */
package com.galsalin.magic.camera.pro

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.revsdk.pub.`in`.ActivityRevSDK
import com.revsdk.pub.`in`.RevSDK

import java.io.File
import java.lang.ref.WeakReference

class GalleryActivity : ActivityRevSDK() {
    /**
     * Each of the three lists holds five mipmap ids, kept in the same numbered order as the other
     * two.
     */
    override fun logosList(): IntArray {
        return intArrayOf(R.mipmap.splas_1_logo, R.mipmap.splas_2_logo_video, R.mipmap.splas_3_logo, R.mipmap.splas_4_logo, R.mipmap.splas_5_logo)
    }

    override fun buttonsList(): IntArray {
        return intArrayOf(R.mipmap.splas_1_taptostart, R.mipmap.splas_2_tap_start, R.mipmap.splas_3_start, R.mipmap.splas_4_start, R.mipmap.splas_5_start)
    }

    override fun backgroundList(): IntArray {
        return intArrayOf(R.mipmap.splas_1_fondo, R.mipmap.splas_2_fondo_principal, R.mipmap.splas_3_fondo, R.mipmap.splas_4_fondo, R.mipmap.splas_5_fondo_general)
    }

    override fun onCreateMethodContent() {
        // The title feature must be requested before setContentView, or Android throws when
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_gallery)

        setBanner(R.id.banner)

        val externalRoot = Environment.getExternalStorageDirectory().absolutePath
        // The path is built by plain string concatenation, so the resource value must start with a
        // separator to land inside the root rather than be glued onto its last segment.
        val saveFolder = File(externalRoot + resources.getString(R.string.saveFolder))
        if (!saveFolder.exists()) {
            saveFolder.mkdirs()
        }
        // Only names are read here, just to test for emptiness. The File objects are gathered
        // again in the background task.
        val listaArchivos = saveFolder.list()
        // The background load starts only when there is at least one entry. Otherwise, as when the
        // folder cannot be listed, the grid never gets an adapter and stays blank.
        if (listaArchivos != null && listaArchivos.isNotEmpty()) {
            AsyncTaskLoadImages(this, saveFolder).execute()
        }
        findViewById<ImageView>(R.id.imgBtnBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressedMethodContent() {
        RevSDK.onBackActivity(this, MainMenuActivity::class.java, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun loadRecycler(listaImagenes: MutableList<File>) {
        val adapter = RecyclerAdapter()
        // initialize must run before the adapter is attached, because context is lateinit and
        // binding reads it.
        adapter.initialize(listaImagenes, this)
        // Three columns, scrolling vertically, not reversed.
        val layout = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvGaleria).layoutManager = layout
        findViewById<RecyclerView>(R.id.rvGaleria).adapter = adapter
    }

    companion object {

        class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
            /**
             * Starts empty so getItemCount returns 0 until initialize runs.
             */
            var listaImagenes: MutableList<File> = mutableListOf()
            lateinit var context: Context

            fun initialize(listaImagenes: MutableList<File>, context: Context) {
                this.listaImagenes = listaImagenes
                this.context = context
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // The list is held by reference, as assigned in initialize, so it is the task's
                // own list.
                val item = listaImagenes[position]
                holder.bind(item, this.context)
                // The listener is set again on every bind, so a recycled holder opens the file it
                // now shows rather than the one it showed before.
                holder.fotoGaleria.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        holder.pressItem(item, this@RecyclerAdapter.context)
                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                // attachToRoot is false because RecyclerView adds the row view itself.
                val vista = LayoutInflater.from(parent.context).inflate(R.layout.cardview_gallery, parent, false)
                return ViewHolder(vista)
            }

            override fun getItemCount(): Int {
                return this.listaImagenes.size
            }

            class ViewHolder(vista: View) : RecyclerView.ViewHolder(vista) {
                val fotoGaleria = vista.findViewById<ImageView>(R.id.imgItem)

                fun bind(foto: File, context: Context) {
                    Glide.with(context).load(foto).into(fotoGaleria)
                }

                /**
                 * Requires the context to be a GalleryActivity, as loadRecycler passes; any other
                 * context throws ClassCastException.
                 */
                fun pressItem(file: File, context: Context) {
                    (context as GalleryActivity).openPreview(file)
                }
            }
        }

        class AsyncTaskLoadImages(context: GalleryActivity, file: File) : AsyncTask<Int, String, String>() {

            /**
             * Held weakly so the pending task does not keep the activity alive; get() returns null
             * once it has been collected.
             */
            private val activityReference: WeakReference<GalleryActivity> = WeakReference(context)
            var listaImagenes = mutableListOf<File>()
            private var rutaFoto = ""
            private var pDialog: ProgressDialog? = null
            private val imagesFolder = file

            override fun onPreExecute() {
                val activity = activityReference.get()
                // Runs on the main thread before doInBackground starts.
                pDialog = ProgressDialog(activity)
                pDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                pDialog!!.setMessage("Loading files...")
                // Not cancelable, so the user cannot dismiss it while the folder is being read.
                pDialog!!.setCancelable(false)
                pDialog!!.max = 100
                pDialog!!.show()
            }

            override fun doInBackground(vararg params: Int?): String? {
                // Takes every entry with no type or extension filter, subfolders included, in the
                // order the file system returns them.
                val listaArchivos = imagesFolder.listFiles()
                for (fichero in listaArchivos) {
                    listaImagenes.add(fichero)
                }
                return ""
            }

            override fun onPostExecute(result: String?) {
                val activity = activityReference.get()
                // Runs on the main thread, so the RecyclerView can be touched here.
                activity!!.loadRecycler(listaImagenes)
                // If dismissing fails, fall back to cancel and then hide
                try {
                    pDialog!!.dismiss()
                } catch (e: Exception) {
                    try {
                        pDialog!!.cancel()
                    } catch (e1: Exception) {
                        pDialog!!.hide()
                    }
                }
            }
        }
    }

    fun openPreview(file : File){
        val intent = Intent(this, PreviewActivity::class.java)
        intent.putExtra("rutaFoto", file.absolutePath)
        startActivity(intent)
        // Finishing removes the gallery from the back stack, so leaving the preview does not
        // return to it.
        finish()
    }


}

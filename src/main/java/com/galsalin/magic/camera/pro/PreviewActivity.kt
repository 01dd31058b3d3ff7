/*
 * Displays one saved photo whose path arrives in the "rutaFoto" extra, and lets the user share it,
 * open the gallery or delete it after confirming. The llEmergente overlay serves as the delete
 * confirmation. veoEmergente records that it is showing: share, gallery and delete ignore taps
 * while it is up, and only OK and Cancel act on it. Back closes the overlay before leaving the
 * screen.
 */
package com.galsalin.magic.camera.pro

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.revsdk.pub.`in`.ActivityRevSDK
import com.revsdk.pub.`in`.RevSDK

import java.io.File

import org.apache.commons.io.FileUtils

class PreviewActivity : ActivityRevSDK() {

    /**
     * Built once from rutaFoto during setup; both sharing and deleting act on this same File.
     */
    var foto: File? = null
    var veoEmergente: Boolean = false

    var rutaFoto = ""

    protected override fun onCreateMethodContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_preview)
        setBanner(R.id.banner)

        // Reads the path under the same "rutaFoto" key that the sending screens use.
        rutaFoto = intent.getStringExtra("rutaFoto")
        foto = File(rutaFoto)


        val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
        llEmergente.visibility = View.GONE
        veoEmergente = false

        Glide.with(this).load(foto).into(findViewById<ImageView>(R.id.imgPicture))

        val imgBtnBack = findViewById<ImageView>(R.id.imgBtnBack)
        imgBtnBack.setOnClickListener { onBackPressed() }

        val imgBtnShare = findViewById<ImageView>(R.id.imgBtnShare)
        imgBtnShare.setOnClickListener { pressShare() }

        val imgBtnGallery = findViewById<ImageView>(R.id.imgBtnGallery)
        imgBtnGallery.setOnClickListener { pressGallery() }

        val imgBtnDelete = findViewById<ImageView>(R.id.imgBtnDelete)
        imgBtnDelete.setOnClickListener { pressDelete() }

        val imgBtnOk = findViewById<ImageView>(R.id.imgBtnOk)
        imgBtnOk.setOnClickListener { pressConfirmDelete() }

        val imgBtnCancel = findViewById<ImageView>(R.id.imgBtnCancel)
        imgBtnCancel.setOnClickListener { pressCancelDelete() }
    }


    /**
     * The first back press only hides the confirmation overlay; a second one leaves through
     * RevSDK.onBackActivity to MainActivity.
     */
    protected override fun onBackPressedMethodContent() {
        if (veoEmergente) {
            val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
            llEmergente.visibility = View.GONE
            veoEmergente = false
        } else {
            RevSDK.onBackActivity(this, MainActivity::class.java, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun pressShare() {
        if (!veoEmergente) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //Poner esto para la version >=24
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", foto!!))
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(foto!!))
            }

            shareIntent.type = "image/png"
            startActivity(Intent.createChooser(shareIntent, "Share with..."))
        }
    }

    fun pressGallery() {
        if (!veoEmergente) {
            val intent = Intent(this, GalleryActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Only shows the confirmation; nothing is deleted until OK.
     */
    fun pressDelete() {
        if (!veoEmergente) {
            val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
            llEmergente.visibility = View.VISIBLE
            veoEmergente = true
        }
    }


    /**
     * The overlay is hidden first. FileUtils.forceDelete throws if the file is missing or can't be
     * removed, which stops the return to MainMenuActivity.
     */
    fun pressConfirmDelete() {
        val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
        llEmergente.visibility = View.GONE
        veoEmergente = false

        FileUtils.forceDelete(foto)

        val intent = Intent(this, MainMenuActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Hides the overlay and keeps the file.
     */
    fun pressCancelDelete() {
        val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
        llEmergente.visibility = View.GONE
        veoEmergente = false
    }
}
